package appconfig.store.local.data;

import com.google.gson.JsonObject;

/**
 * One item of a placement config's slot list: the ad's info (network slot, ad type, request key) and its bid info.
 */
public class AdResponseItem {
    private JsonObject adInfo;
    private String extra;

    public JsonObject getAdInfo() {
        return adInfo;
    }

    public String getExtra() {
        return extra;
    }
}
