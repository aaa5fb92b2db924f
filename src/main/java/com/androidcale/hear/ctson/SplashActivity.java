/*
 * Shows a splash ad. onCreate inflates the layout and asks the shared AdManager to load the
 * "splash" slot into the splash container, logging each ad callback under the activity's tag.
 * onDestroy releases that same slot.
 */
package com.androidcale.hear.ctson;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import ad.loader.AdListener;
import ads.mediation.facade.AdManager;

/**
 * The launcher: shows the splash ad in its container.
 */
public class SplashActivity extends Activity {
    /**
     * The same slot name is passed to loadSplash and to destroy, so both calls must stay in step.
     */
    private static final String SLOT = "splash";
    public static final String TAG = "SplashActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because findViewById below looks up the splash container
        // inside it.
        setContentView(R.layout.activity_splash);
        AdManager.getInstance().loadSplash(this, SLOT, findViewById(R.id.splash_container), new AdListener.SplashListener() {
            @Override
            public void onLoaded(View view) {
                Log.i(TAG, "onLoaded " + view.getClass().getSimpleName());
            }

            @Override
            public void onAdShow() {
                Log.i(TAG, "onAdShow");
            }

            @Override
            public void onClick() {
                Log.i(TAG, "onClick");
            }

            @Override
            public void onClosed() {
                Log.i(TAG, "onClosed");
            }

            @Override
            public void onError(int code, String message) {
                Log.i(TAG, "onError " + code + " " + message);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the slot loaded in onCreate before the superclass teardown runs.
        AdManager.getInstance().destroy(this, SLOT);
        super.onDestroy();
    }
}
