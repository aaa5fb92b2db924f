package com.kwad.sdk.lib.pagelist;

/** Stand-in for the ad SDK's page list observer (not the real one). */
public interface PageListObserver {
    void onStartLoading(boolean refresh, boolean hasData);

    void onFinishLoading(boolean refresh, boolean hasData);

    void onError(boolean hasMore, int errorCode, String errorMsg);
}
