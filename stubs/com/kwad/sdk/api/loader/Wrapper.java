package com.kwad.sdk.api.loader;

import android.content.Context;

/** Stand-in for the ad SDK loader's wrapper (not the real one): the SDK here is no plugin, so no context needs wrapping. */
public final class Wrapper {
    public static Context wrapContextIfNeed(Context context) {
        return context;
    }
}
