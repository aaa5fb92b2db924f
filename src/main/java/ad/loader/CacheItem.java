package ad.loader;

import android.view.View;

import ads.nativead.NativeAdItem;

/**
 * One item's result in a loader's cache: its request, and its view or error.
 */
public class CacheItem {
    private NativeAdItem.Base item;
    private boolean loaded;
    private View view;
    private int errorCode;
    private String errorMessage;

    public NativeAdItem.Base getItem() { return item; }
    public void setItem(NativeAdItem.Base item) { this.item = item; }
    public boolean isLoaded() { return loaded; }
    public void setLoaded(boolean loaded) { this.loaded = loaded; }
    public View getView() { return view; }
    public void setView(View view) { this.view = view; }
    public int getErrorCode() { return errorCode; }
    public void setErrorCode(int errorCode) { this.errorCode = errorCode; }
    public String getErrorMessage() { return errorMessage; }
    public void setErrorMessage(String errorMessage) { this.errorMessage = errorMessage; }

    @Override
    public String toString() {
        return "CacheItem{slot=" + (item == null ? null : item.getSlotId()) + ", loaded=" + loaded
                + (loaded ? "" : ", error=" + errorCode + " " + errorMessage) + "}";
    }
}
