package ad.loader;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The ad loaders' base: load reads the slot's placement config (fetched from the backend and kept
 * when missing), takes its slot lists and hands on to loadAd; a timer per request round.
 */
public abstract class BaseAdLoader {
    public String placementId;
    public int slotIndex = 1;
    public int slotCount;
    public List<AdSlot> slotList = new ArrayList<>();
    /** Set once a round's time is up or the loader is released: results that come later are released. */
    public boolean busy;
    public boolean loading;
    public AdListener.LoadCallback listener;
    private WeakReference<Activity> owner;
    private final Handler timer = new Handler(Looper.getMainLooper());

    public void setListener(AdListener.LoadCallback listener) {
        this.listener = listener;
    }

    public void load(Activity activity, String slot, AdSource adSource) {
        loading = false;
        reset(activity);
        placementId = slot;
        owner = new WeakReference<>(activity);
        loading = true;
        String config = getPlacementConfig(activity);
        if (!TextUtils.isEmpty(config)) {
            loadConfig(activity, config, adSource);
            return;
        }
        AdConfigPreloader.getInstance().getConfigLoader().fetch(slot, fetched -> {
            if (!loading || !slot.equals(placementId)) {
                return;
            }
            if (fetched == null) {
                fail("no placement config: " + slot);
                return;
            }
            saveKeyValue(activity, slot, fetched);
            loadConfig(activity, fetched, adSource);
        });
    }

    private void loadConfig(Activity activity, String config, AdSource adSource) {
        try {
            Placement placement = new Gson().fromJson(config, Placement.class);
            adSource.slotId = placement.slotId;
            adSource.requestKey = placement.requestKey;
            adSource.sourceTag = placement.sourceTag;
            adSource.bidding = placement.bidding;
            slotList.addAll(placement.slots);
        } catch (RuntimeException e) {
            AdReporter.getInstance().reportParseError(activity, placementId, config);
        }
        if (slotList.isEmpty()) {
            fail("no slot list: " + placementId);
            return;
        }
        loadAd(activity, adSource);
    }

    private void fail(String message) {
        loading = false;
        if (listener instanceof AdListener.Callback) {
            ((AdListener.Callback) listener).onError(Integer.MIN_VALUE, message);
        }
    }

    /** The activity of the running load, or null. */
    protected Activity getOwner() {
        return owner == null ? null : owner.get();
    }

    /** The loader is asked for its slot again; what it holds stays. */
    public void onReuse() {
        Debugger.log(getLogTag(), "reuse", placementId);
    }

    /** Releases what the loader holds unless it was loaded for another activity. */
    public boolean canRelease(Activity activity) {
        Activity loadedFor = getOwner();
        if (loadedFor != null && loadedFor != activity) {
            return false;
        }
        loading = false;
        reset(activity);
        busy = true;
        owner = null;
        return true;
    }

    /** Stops the round's timer once the loader no longer loads. */
    public void resetState() {
        if (!loading) {
            timer.removeCallbacksAndMessages(null);
        }
    }

    /** Calls startLoad once the round's time is up (a ms later, so the elapsed time exceeds it). */
    public void startTimeout(Activity activity, AdListener.LoadCallback callback, long timeout) {
        timer.removeCallbacksAndMessages(null);
        timer.postDelayed(() -> {
            busy = true;
            if (loading) {
                startLoad(activity, callback);
            }
        }, timeout + 1);
    }

    public void releaseAd(Activity activity, int adType, String slotId, String reason) {
        log("release", adType, slotId, reason);
    }

    public void reportEvent(String event, int adType, String slotId, String message) {
        log(event, adType, slotId, message);
    }

    public void reportReady(Activity activity, int adType, String slotId, String requestKey) {
        log("ready", adType, slotId, requestKey);
    }

    public void reportShow(Activity activity, int adType, String slotId, String requestKey) {
        log("show", adType, slotId, requestKey);
    }

    public void reportFail(Activity activity, int adType, String slotId) {
        log("fail", adType, slotId, "");
    }

    public void reportTime(String event, int adType, String slotId, long time) {
        log(event, adType, slotId, String.valueOf(time));
    }

    public void onAdCached(Activity activity, int adType, String slotId) {
        log("cached", adType, slotId, "");
    }

    private void log(String event, int adType, String slotId, String detail) {
        Debugger.log(getLogTag(), event, placementId + " source=" + getSourceType() + " type=" + adType + " slot=" + slotId + " " + detail);
    }

    /** Takes the round's results as far as they go (at the timer too). */
    public abstract void startLoad(Activity activity, AdListener.LoadCallback callback);

    public abstract String getPlacementConfig(Context context);

    public abstract void loadAd(Activity activity, AdSource adSource);

    public abstract void saveKeyValue(Activity activity, String key, String value);

    public abstract void reset(Activity activity);

    public abstract String getLogTag();

    public abstract int getSourceType();

    /** A placement config: the placement's ids and its slot lists, tried in turn. */
    private static class Placement extends AdSource {
        List<AdSlot> slots;
    }
}
