/*
 * Loads native ads for one placement. Each slot's list of bid responses is requested one after
 * another without waiting. Results are stored in a cache keyed by their list position, and the
 * lowest-position ad that loaded goes to the listener once every earlier position has a result or
 * the slot's timeout has passed. loadAd starts a slot through loadAds, the per-item listeners from
 * createLoadListener call startLoad, and startLoad runs processCache to pick the winner. When a
 * slot yields nothing, the wrapper from createAdListener moves to the next slotList entry. The
 * flags mainAdLoaded, reportEnabled and fallbackEnabled, shared by these callbacks, keep late
 * results from being delivered again; reset restores them.
 */
package ad.loader;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.google.gson.Gson;

import ads.nativead.NativeAdCallback;
import ads.nativead.NativeAdItem;
import ads.nativead.NativeAdRequester;

import java.util.List;

import appconfig.store.local.data.AdResponseItem;
import appconfig.store.local.data.StorageManager;

public class CachedAdLoader extends BaseAdLoader {
    /**
     * Wall-clock time in milliseconds when loadAds last started a slot; reset sets it to 0, so the
     * next startLoad sees an elapsed time far past cacheTimeout.
     */
    public long lastLoadTime;
    /**
     * Milliseconds a slot may wait for results before missing ones count as failed; starts at 5000
     * and is replaced by each slot's own timeout in loadAds.
     */
    public long cacheTimeout;
    /**
     * The ad most recently handed to the listener, kept so reset can release it.
     */
    public NativeAdItem.Base lastAd;
    /**
     * Per-item results keyed by the item's position in the slot's response list; processCache only
     * reads keys that run without a gap from 0.
     */
    public SparseArray<CacheItem> adCache;
    /**
     * Set once processCache delivers an ad; later results are then released instead of cached.
     */
    public boolean mainAdLoaded;
    /**
     * Cleared when the wrapper listener receives onLoaded, after which item loads are released and
     * item errors are only reported.
     */
    public boolean reportEnabled;
    /**
     * Cleared after the first onAdShow, so further eCPM callbacks report load success but no
     * second show.
     */
    public boolean fallbackEnabled;

    public CachedAdLoader() {
        lastLoadTime = 0L;
        cacheTimeout = 5 * 1000L;
        this.adCache = new SparseArray<>();
        mainAdLoaded = false;
        reportEnabled = true;
        fallbackEnabled = true;
    }

    /**
     * Builds the listener for one requested item; index is the item's position in the response
     * list and becomes its cache key.
     */
    private NativeAdCallback.Listener createLoadListener(Activity activity, int index, CacheItem cacheItem, AdListener.Callback mainCallback) {
        final NativeAdItem.Base item = cacheItem.getItem();
        final int adType = AdTypeUtil.normalizeAdType(item.getType());
        return new NativeAdCallback.Listener() {
            @Override
            public void onLoaded(View view) {
                // A load with no view is treated as a failure but is not stored in the cache, so
                // this index stays empty until the timeout fills it.
                if (view == null) {
                    AdReporter.getInstance().reportLoadFail(activity, slotIndex, placementId, adType, 0, item.getSlotId(), Integer.MIN_VALUE, StringHelper.decode(""));
                    if (mainCallback != null && isReportEnabled()) {
                        mainCallback.onError(Integer.MIN_VALUE, StringHelper.decode(""));
                    }
                    return;
                }
                AdReporter.getInstance().reportShow(activity, slotIndex, placementId, adType, 0, item.getSlotId(), item.getRequestKey(), !item.isBidding());
                // Once an ad has been delivered to the outer listener, any further loaded view is
                // released at once.
                if (!isReportEnabled()) {
                    releaseAd(activity, adType, item.getSlotId(), StringHelper.decode(""));
                    return;
                }
                reportEvent(StringHelper.decode(""), adType, item.getSlotId(), "");
                reportReady(activity, adType, item.getSlotId(), item.getRequestKey());
                // A result that arrives after an ad was already taken is released
                if (isMainAdLoaded() || busy) {
                    releaseAd(activity, adType, item.getSlotId(), StringHelper.decode(""));
                    return;
                }
                // Storing the result and then calling startLoad lets processCache deliver it if
                // all lower indexes already have results.
                cacheItem.setLoaded(true);
                cacheItem.setView(view);
                adCache.append(index, cacheItem);
                startLoad(activity, mainCallback);
            }

            @Override
            public void onEcpmInfo(GMAdEcpmInfo adEcpmInfo) {
                if (adEcpmInfo != null) {
                    AdReporter.getInstance().reportLoadSuccessEcpm(activity, slotIndex, placementId, adType, 0, item.getSlotId(), item.getRequestKey(), !item.isBidding(), adEcpmInfo.getAdNetworkRitId(), adEcpmInfo.getPreEcpm(), adEcpmInfo.getRequestId());
                } else {
                    AdReporter.getInstance().reportLoadSuccess(activity, slotIndex, placementId, adType, 0, item.getSlotId(), item.getRequestKey(), !item.isBidding());
                }
                // eCPM info serves as the show signal here; the first call runs onAdShow, which
                // clears fallbackEnabled and stops repeats.
                if (!isFallbackEnabled()) {
                    return;
                }
                reportEvent(StringHelper.decode(""), adType, item.getSlotId(), "");
                reportShow(activity, adType, item.getSlotId(), item.getRequestKey());
                if (mainCallback != null) {
                    mainCallback.onAdShow();
                }
            }

            @Override
            public void onError(int code, String message) {
                AdReporter.getInstance().reportLoadFail(activity, slotIndex, placementId, adType, 0, item.getSlotId(), code, message);
                if (!isReportEnabled()) {
                    return;
                }
                reportEvent(StringHelper.decode(""), adType, item.getSlotId(), StringHelper.decode("") + message);
                reportFail(activity, adType, item.getSlotId());
                // The failure is recorded under its index so processCache can step past it, and an
                // error reaches the caller only when it is the last slot position.
                if (!isMainAdLoaded() && !busy) {
                    cacheItem.setLoaded(false);
                    cacheItem.setErrorCode(code);
                    cacheItem.setErrorMessage(message);
                    adCache.append(index, cacheItem);
                    startLoad(activity, mainCallback);
                }
            }

            @Override
            public void onClick() {
                reportEvent(StringHelper.decode(""), adType, item.getSlotId(), "");
                AdReporter.getInstance().reportClick(activity, slotIndex, placementId, adType, 0, item.getSlotId(), item.getRequestKey());
                if (mainCallback != null) {
                    mainCallback.onClick();
                }
            }

            @Override
            public void onClosed() {
                reportEvent(StringHelper.decode(""), adType, item.getSlotId(), "");
                if (mainCallback != null) {
                    mainCallback.onClosed();
                }
            }
        };
    }

    private BidAdConfig asBiddingAd(AdSource adSource) {
        // Yields null for any source that is not a BidAdConfig, including null, which loadAds
        // turns into an error.
        return (adSource != null && adSource instanceof BidAdConfig)
                ? (BidAdConfig) adSource
                : null;
    }

    /**
     * Starts one slot: every usable response item is requested with its own listener, and the
     * timeout countdown begins before the first request.
     */
    private void loadAds(Activity activity, AdSlot slot, AdSource adSource, AdListener.Callback mainCallback) {
        BidAdConfig bidConfig = asBiddingAd(adSource);
        if (bidConfig == null) {
            if (mainCallback != null) {
                mainCallback.onError(Integer.MIN_VALUE, StringHelper.decode(""));
            }
            return;
        }
        List<AdResponseItem> items = slot.getItems();
        // The slot's timeout replaces the current one before the empty check, so an empty slot
        // still changes cacheTimeout.
        cacheTimeout = slot.getTimeout();
        if (items == null || items.isEmpty()) {
            if (mainCallback != null) {
                mainCallback.onError(Integer.MIN_VALUE, StringHelper.decode(""));
            }
            return;
        }
        lastLoadTime = System.currentTimeMillis();
        // slotCount counts every entry, including null or unparsable ones that get no request;
        // such positions stay empty until the timeout marks them failed.
        slotCount = items.size();
        startTimeout(activity, mainCallback, cacheTimeout);
        for (int i = 0; i < items.size(); i++) {
            AdResponseItem responseItem = items.get(i);
            if (responseItem == null) {
                continue;
            }
            AdInfoImpl adInfo = null;
            String json = "";
            try {
                // The response's ad info is serialized with Gson and read back as AdInfoImpl,
                // converting whatever object it holds into that type; a failure is reported with
                // the JSON built so far and the item is skipped.
                json = new Gson().toJson(responseItem.getAdInfo());
                adInfo = new Gson().fromJson(json, AdInfoImpl.class);
            } catch (Exception e) {
                e.printStackTrace();
                AdReporter.getInstance().reportParseError(activity, placementId, StringHelper.decode("") + json);
            }
            if (adInfo == null) {
                continue;
            }
            adInfo.setBidInfo(responseItem.getExtra());
            NativeAdItem.Base ad = NativeAdItem.Base.create();
            ad.setSlotId(adInfo.getSlotId());
            ad.setType(AdTypeUtil.parseAdType(adInfo.getAdType()));
            ad.setRequestKey(adInfo.getRequestKey());
            // Each item carries the bidding config's slot id, request key and source tag next to
            // its own values.
            ad.setBidSlotId(bidConfig.getSlotId());
            ad.setBidRequestKey(bidConfig.getRequestKey());
            ad.setSourceTag(bidConfig.getSourceTag());
            boolean isBidding = bidConfig.isBidding();
            ad.setBidding(isBidding);
            reportEvent(StringHelper.decode(""), adInfo.getAdType(), adInfo.getRequestKey(), "");
            AdReporter.getInstance().reportStart(activity, slotIndex, placementId, adInfo.getAdType(), 0, adInfo.getRequestKey(), !isBidding);
            CacheItem cacheItem = new CacheItem();
            cacheItem.setItem(ad);
            reportTime(StringHelper.decode(""), adInfo.getAdType(), ad.getSlotId(), System.currentTimeMillis());
            // The loop index i, not a count of requested items, is passed on, so cache keys match
            // positions in items even when some are skipped.
            NativeAdRequester.requestAd(activity, ad, createLoadListener(activity, i, cacheItem, mainCallback));
        }
    }

    /**
     * Walks the cache in key order and acts on the first loaded ad, so a lower position always
     * wins over a higher one that loaded earlier.
     */
    private void processCache(Activity activity, AdListener.Callback mainCallback) {
        Debugger.log(StringHelper.decode(""), getLogTag(), adCache.toString());
        // Results are handled in slot order; stop at the first slot still waiting
        for (int i = 0; i < adCache.size(); i++) {
            // keyAt(i) equals i only while keys 0..i are all present; with keys {0, 2}, i = 1
            // finds key 2 and returns, waiting for position 1.
            if (adCache.keyAt(i) != i) {
                return;
            }
            CacheItem cacheItem = adCache.valueAt(i);
            NativeAdItem.Base item = cacheItem.getItem();
            // Only timeout placeholders have no item; an error is raised only when the placeholder
            // is the last position.
            if (item == null) {
                if (i == slotCount - 1) {
                    if (mainCallback != null) {
                        mainCallback.onError(cacheItem.getErrorCode(), cacheItem.getErrorMessage());
                    }
                    break;
                }
            } else {
                int adType = AdTypeUtil.normalizeAdType(item.getType());
                if (mainAdLoaded) {
                    releaseAd(activity, adType, item.getSlotId(), StringHelper.decode(""));
                } else if (!cacheItem.isLoaded()) {
                    if (i == slotCount - 1 && mainCallback != null) {
                        mainCallback.onError(cacheItem.getErrorCode(), cacheItem.getErrorMessage());
                    }
                } else {
                    // Delivering clears the cache and sets slotCount to 0, so adCache.size()
                    // becomes 0 and the loop ends after this pass.
                    mainAdLoaded = true;
                    adCache.clear();
                    slotCount = 0;
                    onAdCached(activity, adType, item.getSlotId());
                    lastAd = item;
                    AdReporter.getInstance().reportCacheHit(activity, placementId, adType, 0, lastAd.getSlotId());
                    if (mainCallback != null) {
                        mainCallback.onLoaded(cacheItem.getView());
                    }
                }
            }
        }
    }

    /**
     * Wraps the outer listener for a load run, forwarding events and adding the fall-through from
     * slot to slot.
     */
    private AdListener.Callback createAdListener(Activity activity, AdSource adSource) {
        return new AdListener.Callback() {
            @Override
            public void onLoaded(View view) {
                // Stops further item results from being delivered or stored once an ad has been
                // returned.
                setReportEnabled(false);
                loading = false;
                if (getAdListener() != null) {
                    getAdListener().onLoaded(view);
                }
            }

            @Override
            public void onAdShow() {
                if (getAdListener() != null) {
                    getAdListener().onAdShow();
                }
                setFallbackEnabled(false);
            }

            @Override
            public void onClick() {
                if (getAdListener() != null) {
                    getAdListener().onClick();
                }
            }

            @Override
            public void onClosed() {
                if (getAdListener() != null) {
                    getAdListener().onClosed();
                }
            }

            @Override
            public void onError(int code, String message) {
                // Move on to the next slot while there is one left
                if (slotList.size() > 1) {
                    slotList.remove(0);
                    slotIndex = slotIndex + 1;
                    loadAd(activity, adSource);
                } else {
                    loading = false;
                    if (getAdListener() != null) {
                        getAdListener().onError(code, message);
                    }
                }
            }
        };
    }

    private boolean isMainAdLoaded() {
        return mainAdLoaded;
    }

    private boolean isReportEnabled() {
        return reportEnabled;
    }

    private boolean setReportEnabled(boolean enabled) {
        return reportEnabled = enabled;
    }

    private AdListener.Callback findAdListener() {
        // Returns null when no listener is set or it is not an AdListener.Callback, so each
        // forwarding call checks for null first.
        return (listener != null && listener instanceof AdListener.Callback)
                ? (AdListener.Callback) listener
                : null;
    }

    private AdListener.Callback getAdListener() {
        return findAdListener();
    }

    private boolean isFallbackEnabled() {
        return fallbackEnabled;
    }

    private boolean setFallbackEnabled(boolean enabled) {
        return fallbackEnabled = enabled;
    }

    @Override
    public String getPlacementConfig(Context context) {
        // Reads the stored config string under placementId from the local store.
        return StorageManager.getInstance(context).getStore().getString(placementId);
    }

    /**
     * Called after each item result and from the timeout; callback must be an AdListener.Callback
     * or the cast throws.
     */
    public void startLoad(Activity activity, AdListener.LoadCallback callback) {
        AdListener.Callback mainCallback = (AdListener.Callback) callback;
        resetState();
        // Example: lastLoadTime 10000, cacheTimeout 5000, called at 16000; 6000 > 5000, so
        // positions still waiting are filled and the cache is processed at once.
        if (System.currentTimeMillis() - lastLoadTime > cacheTimeout) {
            Debugger.log(getLogTag() + StringHelper.decode(""));
            // Timed out: mark every slot without a result as failed
            for (int i = 0; i < slotCount; i++) {
                // indexOfKey gives the entry's position in the array, which equals i only when
                // keys 0..i are all present; an index failing that test gets a failed placeholder
                // with no item.
                if (adCache.indexOfKey(i) != i) {
                    CacheItem cacheItem = new CacheItem();
                    cacheItem.setLoaded(false);
                    cacheItem.setErrorCode(Integer.MIN_VALUE);
                    cacheItem.setErrorMessage(StringHelper.decode(""));
                    adCache.append(i, cacheItem);
                }
            }
            processCache(activity, mainCallback);
            return;
        }
        if (adCache.size() > 0) {
            // Before the timeout, nothing is processed until position 0 has a result.
            if (adCache.keyAt(0) != 0) {
                return;
            }
            Debugger.log(StringHelper.decode(""), getLogTag());
            processCache(activity, mainCallback);
        }
    }

    @Override
    public void loadAd(Activity activity, AdSource adSource) {
        // Clears the results of the previous slot so cache keys from two slots never mix.
        busy = false;
        adCache.clear();
        // The slot to load is always the head of slotList; createAdListener's onError removes it
        // before loading the next, and an empty list makes get(0) throw.
        AdSlot slot = (AdSlot) slotList.get(0);
        Debugger.log(StringHelper.decode(""));
        loadAds(activity, slot, adSource, createAdListener(activity, adSource));
    }

    @Override
    public void saveKeyValue(Activity activity, String key, String value) {
        StorageManager.getInstance(activity).getStore().putString(key, value);
    }

    @Override
    public void reset(Activity activity) {
        if (slotList != null) {
            slotList.clear();
        }
        if (lastAd != null) {
            releaseAd(activity, AdTypeUtil.normalizeAdType(lastAd.getType()), lastAd.getSlotId(), StringHelper.decode(""));
            lastAd = null;
        }
        if (adCache != null) {
            adCache.clear();
        }
        slotIndex = 1;
        busy = false;
        mainAdLoaded = false;
        lastLoadTime = 0;
        reportEnabled = true;
        fallbackEnabled = true;
        resetState();
    }

    @Override
    public String getLogTag() {
        return StringHelper.decode("");
    }

    @Override
    public int getSourceType() {
        // This loader reports source type 0.
        return 0;
    }
}
