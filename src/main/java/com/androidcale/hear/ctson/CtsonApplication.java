package com.androidcale.hear.ctson;

import android.app.Application;

import ad.loader.AdInitParams;
import ads.mediation.facade.AdManager;

/**
 * The app: sets the ad module (with the stand-in ad networks' settings) and the app config going.
 */
public class CtsonApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AdManager.getInstance().init(this, new AdInitParams().setAppKey("standin-app-key").setAppId("standin-app")
                .setAppName(getString(R.string.app_name)).setChannel("standin").setVersion("1.0").setAgreement(true));
        com.vallavo.base.core.app.context.AppConfig.INSTANCE.initApp(this);
    }
}
