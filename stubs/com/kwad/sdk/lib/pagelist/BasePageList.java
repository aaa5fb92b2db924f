package com.kwad.sdk.lib.pagelist;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the ad SDK's page list base (not the real one): keeps the observers; the loading
 * subclass reports its start, finish and errors through the notify methods.
 */
public abstract class BasePageList<PAGE, MODEL> implements PageList<PAGE, MODEL> {
    private final List<PageListObserver> observers = new CopyOnWriteArrayList<>();

    public void registerObserver(PageListObserver observer) {
        observers.add(observer);
    }

    public void unregisterObserver(PageListObserver observer) {
        observers.remove(observer);
    }

    public void notifyStartLoading(boolean refresh, boolean hasData) {
        for (PageListObserver observer : observers) {
            observer.onStartLoading(refresh, hasData);
        }
    }

    public void notifyFinishLoading(boolean refresh, boolean hasData) {
        for (PageListObserver observer : observers) {
            observer.onFinishLoading(refresh, hasData);
        }
    }

    public void notifyError(boolean hasMore, int errorCode, String errorMsg) {
        for (PageListObserver observer : observers) {
            observer.onError(hasMore, errorCode, errorMsg);
        }
    }
}
