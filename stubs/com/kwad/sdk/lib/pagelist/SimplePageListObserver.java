package com.kwad.sdk.lib.pagelist;

/** Stand-in for the ad SDK's observer base (not the real one): ignores every event. */
public abstract class SimplePageListObserver implements PageListObserver {
    @Override
    public void onStartLoading(boolean refresh, boolean hasData) {
    }

    @Override
    public void onFinishLoading(boolean refresh, boolean hasData) {
    }

    @Override
    public void onError(boolean hasMore, int errorCode, String errorMsg) {
    }
}
