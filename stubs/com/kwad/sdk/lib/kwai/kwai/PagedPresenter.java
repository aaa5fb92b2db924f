package com.kwad.sdk.lib.kwai.kwai;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ad SDK's presenter base (not the real one): bind hands it a root view and the
 * caller context and runs onBind; unbind runs onUnbind.
 */
public abstract class PagedPresenter<MODEL, CallerContext> {
    protected CallerContext mCallerContext;
    private View rootView;

    public final void bind(View rootView, CallerContext callerContext) {
        this.rootView = rootView;
        mCallerContext = callerContext;
        onBind();
    }

    public final void unbind() {
        onUnbind();
    }

    public void onBind() {
    }

    public void onUnbind() {
    }

    public Context getContext() {
        return rootView.getContext();
    }
}
