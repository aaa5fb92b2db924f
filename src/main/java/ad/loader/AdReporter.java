package ad.loader;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import ads.sdk.settings.prefs.AdSettingsProvider;

/**
 * Builds the ad module's reports (init, activation, each ad request's steps). The reporting
 * backend is an ad service that can't be had here: each report goes to Debugger, its plain stand-in.
 */
public class AdReporter {
    private static final AdReporter INSTANCE = new AdReporter();

    public static AdReporter getInstance() {
        return INSTANCE;
    }

    /** The first report of a new install. */
    public void startReporting(Context context) {
        report(context, "start");
    }

    public void reportInit(Context context) {
        report(context, "init");
    }

    public void reportStart(Context context, int index, String placementId, int adType, int source, String requestKey, boolean waterfall) {
        report(context, "load_start", "index", index, "placement", placementId, "adType", adType, "source", source, "requestKey", requestKey, "waterfall", waterfall);
    }

    public void reportLoadFail(Context context, int index, String placementId, int adType, int source, String slotId, int code, String message) {
        report(context, "load_fail", "index", index, "placement", placementId, "adType", adType, "source", source, "slot", slotId, "code", code, "message", message);
    }

    public void reportLoadSuccess(Context context, int index, String placementId, int adType, int source, String slotId, String requestKey, boolean waterfall) {
        reportLoadSuccessEcpm(context, index, placementId, adType, source, slotId, requestKey, waterfall, null, null, null);
    }

    public void reportLoadSuccessEcpm(Context context, int index, String placementId, int adType, int source, String slotId, String requestKey, boolean waterfall,
                                      String networkSlotId, String ecpm, String requestId) {
        report(context, "load_success", "index", index, "placement", placementId, "adType", adType, "source", source, "slot", slotId, "requestKey", requestKey,
                "waterfall", waterfall, "networkSlot", networkSlotId, "ecpm", ecpm, "requestId", requestId);
    }

    public void reportShow(Context context, int index, String placementId, int adType, int source, String slotId, String requestKey, boolean waterfall) {
        report(context, "show", "index", index, "placement", placementId, "adType", adType, "source", source, "slot", slotId, "requestKey", requestKey, "waterfall", waterfall);
    }

    public void reportClick(Context context, int index, String placementId, int adType, int source, String slotId, String requestKey) {
        report(context, "click", "index", index, "placement", placementId, "adType", adType, "source", source, "slot", slotId, "requestKey", requestKey);
    }

    public void reportCacheHit(Context context, String placementId, int adType, int source, String slotId) {
        report(context, "cache_hit", "placement", placementId, "adType", adType, "source", source, "slot", slotId);
    }

    public void reportParseError(Context context, String placementId, String message) {
        report(context, "parse_error", "placement", placementId, "message", message);
    }

    /** One report: the event, the app id, the time and the given name/value pairs, as JSON. */
    private void report(Context context, String event, Object... pairs) {
        JSONObject report = new JSONObject();
        try {
            report.put("event", event)
                    .put("appId", AdSettingsProvider.getInstance(context).getPrefs().getAppId())
                    .put("time", System.currentTimeMillis());
            for (int i = 0; i + 1 < pairs.length; i += 2) {
                report.put((String) pairs[i], pairs[i + 1]);
            }
        } catch (JSONException e) {
            Debugger.logError(event + ": " + e);
        }
        Debugger.log("AdReporter", report.toString());
    }
}
