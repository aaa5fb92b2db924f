/*
 * Central facade that sets up the ad stack and keeps one reusable loader per ad type and slot.
 * init passes the caller's parameters to NativeAdHelper, corrects stored user flags, seeds
 * per-slot configs once from an assets file for ad users, and updates the refresh and report state
 * in AdPrefs. It then starts a cloud config load and sends an init report. Each load or preload
 * method looks up the slot in the map for its ad type, reuses the loader found there (onReuse, or
 * refresh for feed) or creates and stores a new one, sets the listener, builds a type-specific
 * config and calls load. Loaders stay registered until destroy finds that canRelease allows their
 * removal.
 */
package ads.mediation.facade;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import ad.loader.AdClubConfig;
import ad.loader.AdInitParams;
import ad.loader.AdListener;
import ad.loader.AdReporter;
import ad.loader.AdConfigPreloader;
import ad.loader.AppConfig;
import ad.loader.BaseAdLoader;
import ad.loader.BidAdConfig;
import ad.loader.CachedAdLoader;
import ad.loader.CloudConfigHandler;
import ad.loader.DoubleSplashAdConfig;
import ad.loader.DoubleSplashAdLoader;
import ad.loader.DrawAdConfig;
import ad.loader.DrawAdLoader;
import ad.loader.Debugger;
import ad.loader.FeedAdConfig;
import ad.loader.FeedAdLoader;
import ad.loader.FullScreenAdConfig;
import ad.loader.FullScreenVideoAdLoader;
import ad.loader.InterstitialAdConfig;
import ad.loader.InterstitialAdLoader;
import ad.loader.NativeAdConfig;
import ad.loader.NativeAdLoader;
import ad.loader.RewardVideoAdConfig;
import ad.loader.RewardVideoAdLoader;
import ad.loader.SplashAdConfig;
import ad.loader.SplashAdLoader;
import ad.loader.StringHelper;

import ads.nativead.NativeAdHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.json.JSONArray;
import org.json.JSONObject;

import ads.sdk.settings.prefs.AdPrefs;
import ads.sdk.settings.prefs.AdSettingsProvider;

/**
 * 广告模块主类
 */
@Keep
public class AdManager {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    public static volatile AdManager mInstance;
    /**
     * Each ad type has its own slot-keyed map, so the same slot string can hold different loaders
     * for different types; destroy therefore checks every type map except the banner one.
     */
    public ConcurrentMap<String, SplashAdLoader> spmMap = new ConcurrentHashMap<>();
    public ConcurrentMap<String, DoubleSplashAdLoader> dspmMap = new ConcurrentHashMap<>();
    /**
     * Banner loaders are stored as CachedAdLoader and configured with a BidAdConfig in loadBanner.
     */
    public ConcurrentMap<String, CachedAdLoader> bmMap = new ConcurrentHashMap<>();
    public ConcurrentMap<String, InterstitialAdLoader> imMap = new ConcurrentHashMap<>();
    public ConcurrentMap<String, FullScreenVideoAdLoader> fvmMap = new ConcurrentHashMap<>();
    public ConcurrentMap<String, NativeAdLoader> namMap = new ConcurrentHashMap<>();
    public ConcurrentMap<String, RewardVideoAdLoader> rvmMap = new ConcurrentHashMap<>();
    public ConcurrentMap<String, FeedAdLoader> feMap = new ConcurrentHashMap<>();
    public ConcurrentMap<String, DrawAdLoader> dmMap = new ConcurrentHashMap<>();
    /**
     * Shared by init, which passes no callback, and refreshCloudConfig, which passes the caller's
     * runnable.
     */
    public CloudConfigHandler configHandler = new CloudConfigHandler();

    /**
     * The first null check skips locking once the instance exists; the second, inside the lock,
     * stops two threads that both saw null from each creating an instance.
     */
    public static AdManager getInstance() {
        if (mInstance == null) {
            synchronized (AdManager.class) {
                if (mInstance == null) {
                    mInstance = new AdManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 初始化广告，用于初始化SDK及广告参数
     *
     * @param app    Application
     * @param params 初始化时的相关参数
     */
    public void init(@NonNull Application app, @NonNull AdInitParams params) {
        // Explicit checks are needed because @NonNull is not enforced at runtime; the message text
        // comes from StringHelper.decode.
        if (app == null) {
            throw new NullPointerException(StringHelper.decode(""));
        }
        if (params == null) {
            throw new NullPointerException(StringHelper.decode(""));
        }
        // NativeAdHelper is initialized first, with an AdClubConfig copied from params, before any
        // preference or config work.
        NativeAdHelper.init(app, buildAdClubConfig(params));
        // Must run before the refresh-pending check below, because it can clear that flag for
        // users whose stored fresh marker is false.
        amendNewUser(app.getBaseContext());
        AdPrefs adPrefs = AdSettingsProvider.getInstance(app).getPrefs();
        // Both lookups go through the same provider singleton keyed by the application.
        AppConfig appConfig = AdSettingsProvider.getInstance(app).getAppConfig();
        //从assets填充配置
        initAdConfig(app);


        //日志上报频控
        if (!appConfig.isCacheValid()) {
            // Runs only when the cached app config is no longer valid: it clears the pending flag
            // and stores the getCacheDuration value as the last refresh time, so the reporting
            // branch below is skipped on this call.
            String temp = buildTagName();
            adPrefs.setRefreshPending(false);
            adPrefs.setLastRefreshTime(appConfig.getCacheDuration());
            getTagName();
        }
        //日志上报
        if (adPrefs.isRefreshPending()) {
            // Reached only if the pending flag survived amendNewUser and the cache branch;
            // afterwards the flag is cleared and the current time is stored, so later inits skip
            // reporting unless something sets the flag again.
            AdReporter.getInstance().startReporting(app.getBaseContext());
            idleSpin();
            String temp = getTagName();
            String s = makeTag();
            adPrefs.setRefreshPending(false);
            adPrefs.setLastRefreshTime(System.currentTimeMillis());
        }
        // The app id saved here comes from getAppKey, while the AdClubConfig built above takes
        // getAppId; this call also replaces any value stored by preInit.
        adPrefs.setAppId(params.getAppKey());
        String name = buildTagName();
        idleSpin();
        // A null runnable means init gets no completion callback for the cloud config load.
        configHandler.loadCloudConfig(app.getBaseContext(), null);
        // The init report is sent last, after the app id is stored and the cloud load has been
        // started.
        AdReporter.getInstance().reportInit(app.getBaseContext());
    }

    /**
     * The key defaults to true, so a missing key counts as a fresh user and leaves AdPrefs
     * untouched; only a stored false clears the refresh-pending flag.
     */
    private void amendNewUser(Context context) { //校正新用户标记
        SharedPreferences sp = context.getSharedPreferences(StringHelper.decode(""), Context.MODE_PRIVATE);
        boolean fresh = sp.getBoolean(StringHelper.decode(""), true);
        if (!fresh) {
            AdPrefs adPrefs = AdSettingsProvider.getInstance(context).getPrefs();
            adPrefs.setRefreshPending(fresh);
        }
    }


    private void initAdConfig(Context context) {
        // Seeding from assets happens at most once: it needs the store to be unloaded and the user
        // to be an ad user.
        boolean loaded = AdSettingsProvider.getInstance(context).getConfigStore().isConfigLoaded();
        boolean adUser = isAdUser(context);
        if (!loaded && adUser) {
            // The loaded flag is set before parsing, so a missing or malformed asset is not
            // retried on the next init.
            AdSettingsProvider.getInstance(context).getConfigStore().setConfigLoaded(true);
            // getFileString returns an empty string when the asset cannot be opened; new JSONArray
            // then throws, and the catch below handles it.
            String config = getFileString(context, StringHelper.decode(""));
            try {
                JSONArray array = new JSONArray(config);
                int size = array.length();
                // Non-object entries and objects without the slot key are skipped; for example,
                // three objects with one lacking the key save two configs, each holding the whole
                // object's JSON under its slot token.
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        JSONObject object = array.optJSONObject(i);
                        if (object != null) {
                            String slotToken = object.optString(StringHelper.decode(""));
                            if (!TextUtils.isEmpty(slotToken)) {
                                String json = object.toString();
                                AdSettingsProvider.getInstance(context).getConfigStore().saveConfig(slotToken, json);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception stops the loop, and configs saved before the failure stay in the
                // store.
                e.printStackTrace();
                Debugger.logError(StringHelper.decode(""));
            }
            // The raw asset text is logged whether or not parsing succeeded.
            Debugger.logDebug(config);
        }

    }


    private AdClubConfig buildAdClubConfig(AdInitParams params) {
        // Copies each init parameter one-to-one into the builder; no defaults are applied here.
        return new AdClubConfig.Builder()
                .setAppId(params.getAppId())
                .setAppName(params.getAppName())
                .setChannel(params.getChannel())
                .setVersion(params.getVersion())
                .setDeviceId(params.getDeviceId())
                .setAgreement(params.getAgreement())
                .setUserUserId(params.getUserId())
                .setDebugMode(params.getDebugMode())
                .setTimeout(params.getTimeout())
                .setExtra(params.getExtra())
                .build();
    }

    /**
     * 判断是否是广告用户
     */
    public boolean isAdUser(@NonNull Context context) {
        // This flag decides whether initAdConfig seeds slot configs from assets.
        return AdSettingsProvider.getInstance(context).getPrefs().isAdUser();
    }

    /**
     * 判断是否是应用市场审核用户
     */
    public boolean isAuditUser(@NonNull Context context) {
        return AdSettingsProvider.getInstance(context).getPrefs().isAuditUser();
    }

    /**
     * 设置是否是广告用户
     */
    public void setAdUser(Context context, boolean adUser) {
        // Changing this only affects asset seeding on a later init, and only while the config
        // store is still marked unloaded.
        AdSettingsProvider.getInstance(context).getPrefs().setAdUser(adUser);
    }

    /**
     * 设置是否是应用市场审核用户
     */
    public void setAuditUser(Context context, boolean auditUser) {
        AdSettingsProvider.getInstance(context).getPrefs().setAuditUser(auditUser);
    }

    /**
     * 刷新云控配置
     */
    public void refreshCloudConfig(Context context, Runnable runnable) {
        // The runnable is handed to the cloud config handler unchanged, unlike init, which passes
        // null.
        configHandler.loadCloudConfig(context, runnable);
    }

    /**
     * 广告位配置预加载，本地没有缓存时才请求
     */
    public void preloadAdConfig(Context context, String slot) {
        // A network request is made only when the store returns null or an empty string for the
        // slot; for example, a slot seeded by initAdConfig triggers no request.
        String config = AdSettingsProvider.getInstance(context).getConfigStore().getConfig(slot);
        idleSpinShort();
        if (TextUtils.isEmpty(config)) {
            AdConfigPreloader.getInstance().getConfigLoader().loadConfig(context, slot);
        }
    }

    /**
     * 开屏广告预加载
     *
     * @param slot     位置标识
     */
    public void preloadSplashConfig(Context context, @NonNull String slot) {
        // A new loader is stored before preload runs, so a later loadSplash for the same slot
        // finds this loader and whatever it has preloaded; an existing one gets onReuse first.
        SplashAdLoader loader;
        if (spmMap.containsKey(slot)) {
            String tempName = getTagName();
            loader = spmMap.get(slot);
            loader.onReuse();
        } else {
            loader = new SplashAdLoader();
            String tempName=makeTag();
            spmMap.put(slot, loader);
        }
        loader.preload(context, slot);
    }

    /**
     * 开屏广告加载
     *
     * @param activity  Activity
     * @param slot      位置标识
     * @param container 广告容器
     * @param listener  开屏回调监听引用
     */
    public void loadSplash(Activity activity, @NonNull String slot,
                           @NonNull ViewGroup container,
                           @NonNull AdListener.SplashListener listener) {
        // Shares spmMap with preloadSplashConfig; the cast is sound because that map only holds
        // SplashAdLoader values.
        BaseAdLoader loader;
        if (spmMap.containsKey(slot)) {
            loader = spmMap.get(slot);
            String tempName = getTagName();
            loader.onReuse();

        } else {
            loader = new SplashAdLoader();
            spmMap.put(slot, (SplashAdLoader) loader);
        }
        // The listener is set before load so that callbacks fired during load reach it; reusing a
        // loader replaces its earlier listener.
        loader.setListener(listener);
        SplashAdConfig config = new SplashAdConfig();
        config.setContainer(container);
        loader.load(activity, slot, config);
    }

    /**
     * 双开屏广告预加载
     *
     * @param slot     位置标识
     */
    public void preloadDoubleSplashConfig(Activity activity, @NonNull String slot) {
        // Same reuse-or-create pattern as splash, with the Activity as the preload context.
        DoubleSplashAdLoader loader;
        if (dspmMap.containsKey(slot)) {
            idleSpin();
            loader = dspmMap.get(slot);
            buildTagName();
            loader.onReuse();
        } else {
            loader = new DoubleSplashAdLoader();
            dspmMap.put(slot, loader);
        }
        loader.preload(activity, slot);
    }


    /**
     * 双开屏广告加载
     *
     * @param activity  Activity
     * @param slot      位置标识
     * @param container1 广告容器
     * @param container2 广告容器
     * @param listener  双开屏回调监听引用
     */
    public void loadDoubleSplash(Activity activity, @NonNull String slot,
                           @NonNull ViewGroup container1,@NonNull ViewGroup container2,
                           @NonNull AdListener.DoubleSplashListener listener) {
        // Shares dspmMap with preloadDoubleSplashConfig, so a preloaded loader is reused here.
        BaseAdLoader loader;
        if (dspmMap.containsKey(slot)) {
            String temp = resolveTag();
            loader = dspmMap.get(slot);
            temp = resolveTag();
            loader.onReuse();

        } else {
            loader = new DoubleSplashAdLoader();
            idleSpinShort();
            String iname=buildTagName();
            dspmMap.put(slot, (DoubleSplashAdLoader) loader);
            resolveTag();
        }
        loader.setListener(listener);
        DoubleSplashAdConfig config = new DoubleSplashAdConfig();
        // The first container goes to setContainer and the second to setSecondContainer, in
        // parameter order.
        config.setContainer(container1);
        String temp = makeTag();
        config.setSecondContainer(container2);
        loader.load(activity, slot, config);
    }

    /**
     * 判断双开屏是否预加载购结束
     *
     * @param activity Activity
     * @param slot     位置标识
     */
    public boolean isDoubleSplashLoaded(Activity activity, String slot,int index) {
        // Unlike isInterstitialLoaded, an unknown slot is not reported as false: a new loader is
        // created and registered, and its isLoaded(index) answers; index selects which of the two
        // ads is asked about.
        DoubleSplashAdLoader loader;
        if (dspmMap.containsKey(slot)) {
            loader = dspmMap.get(slot);
            String tempName = makeTag();
            loader.onReuse();
        } else {
            loader = new DoubleSplashAdLoader();
            dspmMap.put(slot, loader);
        }
        return loader.isLoaded(index);
    }

    /**
     * 展示双开屏广告
     */
    public boolean showDoubleSplash(Activity activity, String slot,int index) {
        // An unknown slot also registers a new loader here before show(activity, index) is called
        // on it.
        DoubleSplashAdLoader loader;
        if (dspmMap.containsKey(slot)) {
            String tempName = resolveTag();
            loader = dspmMap.get(slot);
            loader.onReuse();
        } else {
            loader = new DoubleSplashAdLoader();
            dspmMap.put(slot, loader);
        }
        return loader.show(activity,index);
    }

    /**
     * 信息流广告加载
     *
     * @param count    加载广告数
     */
    public void loadFeed(Activity activity, @NonNull String slot, int count, float width, float height, AdListener.FeedListener listener) {
        // Feed loaders are restarted with refresh() instead of onReuse, and count is passed to
        // load directly instead of through the config.
        FeedAdLoader loader;
        if (feMap.containsKey(slot)) {
            String tempName = resolveTag();
            loader = feMap.get(slot);
            buildTagName();
            loader.refresh();
        } else {
            loader = new FeedAdLoader();
            String tempName=makeTag();
            String iname = getTagName();
            feMap.put(slot, loader);
        }
        loader.setListener(listener);
        FeedAdConfig config = new FeedAdConfig();
        config.setWidth(width);
        String tempName = makeTag();
        tempName = makeTag();
        config.setHeight(height);
        loader.load(activity, slot, count, config);
    }

    /**
     * 广告销毁
     *
     * @param activity Activity
     * @param slot     位置标识
     */
    public void destroy(Activity activity, String slot) {
        // The early return is needed because ConcurrentHashMap.containsKey throws on a null key.
        if (slot == null) return;
        // Each type map is checked on its own because one slot can be registered under several
        // types; a loader is removed only when canRelease(activity) returns true, otherwise it
        // stays for reuse.
        if (spmMap.containsKey(slot)) {
            String temp = getTagName();
            BaseAdLoader loader = spmMap.get(slot);
            if (loader != null) {
                temp = getTagName();
                if (loader.canRelease(activity)) {
                    idleSpin();
                    spmMap.remove(slot);
                }
            }
        }
        //DoubleSplashAdLoader
        if (dspmMap.containsKey(slot)) {
            idleSpin();
            BaseAdLoader loader = dspmMap.get(slot);
            if (loader != null) {
                if (loader.canRelease(activity)) {
                    dspmMap.remove(slot);
                    String fname=buildTagName();
                }
            }
        }
        // Full-screen video loader: removed only when canRelease allows it.
        if (fvmMap.containsKey(slot)) {
            String temp = makeTag();
            BaseAdLoader loader = fvmMap.get(slot);
            if (loader != null) {
                idleSpinShort();
                if (loader.canRelease(activity)) {
                    idleSpinShort();
                    fvmMap.remove(slot);
                }
            }
        }
        // Interstitial loader: removed only when canRelease allows it.
        if (imMap.containsKey(slot)) {
            String temp = makeTag();
            idleSpin();
            BaseAdLoader loader = imMap.get(slot);
            if (loader != null) {
                temp = resolveTag();
                if (loader.canRelease(activity)) {
                    idleSpin();
                    imMap.remove(slot);
                    idleSpinShort();
                }
            }
        }
        // Reward video loader: removed only when canRelease allows it.
        if (rvmMap.containsKey(slot)) {
            BaseAdLoader loader = rvmMap.get(slot);
            if (loader != null) {
                if (loader.canRelease(activity)) {
                    idleSpin();
                    rvmMap.remove(slot);
                    idleSpin();
                    String temp = getTagName();
                    idleSpinShort();
                }
            }
        }
        // Native loader: removed only when canRelease allows it.
        if (namMap.containsKey(slot)) {
            BaseAdLoader loader = namMap.get(slot);
            if (loader != null) {
                String temp = getTagName();
                if (loader.canRelease(activity)) {
                    idleSpin();
                    namMap.remove(slot);
                }
            }
        }
        // Feed loader: removed only when canRelease allows it.
        if (feMap.containsKey(slot)) {
            FeedAdLoader loader = feMap.get(slot);
            if (loader != null) {
                if (loader.canRelease(activity)) {
                    feMap.remove(slot);
                    String temp = getTagName();
                }
            }
        }
        // Draw loader: removed only when canRelease allows it.
        if (dmMap.containsKey(slot)) {
            BaseAdLoader loader = dmMap.get(slot);
            if (loader != null) {
                if (loader.canRelease(activity)) {
                    dmMap.remove(slot);
                }
            }
        }
    }

    /**
     * 横幅广告加载
     *
     * @param refreshInterval 刷新间隔
     */
    public void loadBanner(Activity activity, @NonNull String slot, float width, float height, int refreshInterval, AdListener.BannerListener listener) {
        // Width, height and refresh interval are passed unchanged in a BidAdConfig; how the
        // interval is interpreted is left to the loader.
        BaseAdLoader loader;
        if (bmMap.containsKey(slot)) {
            loader = bmMap.get(slot);
            loader.onReuse();
        } else {
            loader = new CachedAdLoader();
            bmMap.put(slot, (CachedAdLoader) loader);
        }
        loader.setListener(listener);
        BidAdConfig config = new BidAdConfig();
        String temp = getTagName();
        idleSpin();
        config.setWidth(width);
        config.setHeight(height);
        config.setRefreshInterval(refreshInterval);
        loader.load(activity, slot, config);
    }

    /**
     * 插屏广告预加载
     */
    public void loadInterstitial(Activity activity, @NonNull String slot, @NonNull AdListener.InterstitialListener listener) {
        // Stores the loader under the slot so that isInterstitialLoaded and showInterstitial can
        // find it later.
        BaseAdLoader loader;
        if (imMap.containsKey(slot)) {
            String temp = getTagName();
            loader = imMap.get(slot);
            loader.onReuse();
        } else {
            loader = new InterstitialAdLoader();
            imMap.put(slot, (InterstitialAdLoader) loader);
        }
        loader.setListener(listener);
        InterstitialAdConfig config = new InterstitialAdConfig();
        loader.load(activity, slot, config);
    }

    /**
     * 判断插屏是否预加载购结束
     *
     * @param activity Activity
     * @param slot     位置标识
     */
    public boolean isInterstitialLoaded(Activity activity, String slot) {
        // Returns false for a slot with no registered loader instead of creating one, so
        // loadInterstitial must have been called for the slot first.
        if (!imMap.containsKey(slot)) return false;
        return imMap.get(slot).isLoaded(activity);
    }

    /**
     * 展示插屏广告
     */
    public boolean showInterstitial(Activity activity, String slot) {
        // An unknown slot yields false without showing anything.
        if (!imMap.containsKey(slot)) return false;
        return imMap.get(slot).show(activity);
    }

    /**
     * 原生广告预加载
     */
    public void loadNative(Activity activity, @NonNull String slot, float width, float height, AdListener.NativeListener listener) {
        // Width and height reach the loader only through the NativeAdConfig.
        BaseAdLoader loader;
        if (namMap.containsKey(slot)) {
            loader = namMap.get(slot);
            loader.onReuse();
        } else {
            loader = new NativeAdLoader();
            String iname=buildTagName();
            idleSpinShort();
            namMap.put(slot, (NativeAdLoader) loader);
        }
        loader.setListener(listener);
        idleSpin();
        NativeAdConfig config = new NativeAdConfig();
        config.setWidth(width);
        String temp = makeTag();
        config.setHeight(height);
        loader.load(activity, slot, config);
    }


    /**
     * 预初始化，保存应用标识
     */
    public void  preInit(@NonNull Application app, @NonNull String appId) {
        // Only app is checked; appId is stored as given and is replaced by params.getAppKey() when
        // init runs.
        if (app == null) {
            throw new NullPointerException(StringHelper.decode(""));
        }
        AdPrefs adPrefs = AdSettingsProvider.getInstance(app).getPrefs();
        idleSpinShort();
        idleSpinShort();
        adPrefs.setAppId(appId);
    }

    /**
     * 激励视频广告预加载
     */
    public void loadRewardVideo(Activity activity, @NonNull String slot, int orientation, String userId, AdListener.RewardVideoListener listener) {
        // Orientation and user id are passed unchanged through the RewardVideoAdConfig.
        BaseAdLoader loader;
        if (rvmMap.containsKey(slot)) {
            idleSpinShort();
            loader = rvmMap.get(slot);
            loader.onReuse();
        } else {
            loader = new RewardVideoAdLoader();
            String temp = resolveTag();
            rvmMap.put(slot, (RewardVideoAdLoader) loader);
        }
        loader.setListener(listener);
        RewardVideoAdConfig config = new RewardVideoAdConfig();
        config.setOrientation(orientation);
        config.setUserId(userId);
        loader.load(activity, slot, config);
    }

    /**
     * 判断激励广告是否加载购结束
     */
    public boolean isRewardVideoLoaded(Activity activity, String slot) {
        // Like the interstitial check, an unknown slot yields false without registering a loader.
        if (!rvmMap.containsKey(slot)) return false;
        return rvmMap.get(slot).isLoaded(activity);
    }

    /**
     * 展示激励广告
     */
    public void showRewardVideo(Activity activity, String slot) {
        // An unknown slot is ignored silently; unlike showInterstitial, no result is returned to
        // the caller.
        if (!rvmMap.containsKey(slot)) return;
        rvmMap.get(slot).show(activity);
    }

    /**
     * 全屏广告预加载
     *
     * @param slot     位置标识
     * @param listener 全屏视频回调监听引用
     */
    public void loadFullScreenVideo(@NonNull Activity activity, @NonNull String slot, @NonNull AdListener.FullScreenListener listener) {
        // Full-screen loaders use an empty FullScreenAdConfig; only the listener and slot vary
        // between calls.
        BaseAdLoader loader;
        if (fvmMap.containsKey(slot)) {
            idleSpinShort();
            String temp = getTagName();
            loader = fvmMap.get(slot);
            idleSpinShort();
            loader.onReuse();
        } else {
            loader = new FullScreenVideoAdLoader();
            idleSpin();
            fvmMap.put(slot, (FullScreenVideoAdLoader) loader);
            String temp = makeTag();
        }
        loader.setListener(listener);
        getTagName();
        FullScreenAdConfig config = new FullScreenAdConfig();
        loader.load(activity, slot, config);
    }


    /**
     * 判断全屏是否预加载购结束
     */
    public boolean isFullScreenVideoLoaded(@NonNull Activity activity, String slot) {
        // Returns false for a slot that loadFullScreenVideo never registered.
        if (!fvmMap.containsKey(slot)) return false;
        return fvmMap.get(slot).isLoaded(activity);
    }

    /**
     * 展示全屏广告
     */
    public boolean showFullScreenVideo(@NonNull Activity activity, String slot) {
        // Returns false for an unregistered slot; otherwise returns the loader's own show result.
        if (!fvmMap.containsKey(slot)) return false;
        return fvmMap.get(slot).show(activity);
    }

    /**
     * draw广告加载
     */
    public void loadDraw(Activity activity, String slot, int count, int width, int height, AdListener.DrawListener listener) {
        // Unlike loadFeed, count travels inside the DrawAdConfig, and width and height are ints
        // here.
        BaseAdLoader loader;
        if (dmMap.containsKey(slot)) {
            String fname = buildTagName();
            loader = dmMap.get(slot);
            String iname=makeTag();
            loader.onReuse();
        } else {
            loader = new DrawAdLoader();
            dmMap.put(slot, (DrawAdLoader) loader);
            String temp = resolveTag();
        }
        loader.setListener(listener);
        String name = makeTag();
        DrawAdConfig config = new DrawAdConfig();
        name = makeTag();
        config.setCount(count);
        config.setWidth(width);
        name = makeTag();
        name = makeTag();
        config.setHeight(height);
        loader.load(activity, slot, config);
    }


    /**
     * Returns the runtime class's simple name twice, e.g. "AdManagerAdManager"; an empty simple
     * name, as for an anonymous subclass, is returned as is.
     */
    private String makeTag() {
        Class<?> clazz = getClass();
        String simpleName = clazz.getSimpleName();
        if (simpleName.isEmpty()) return simpleName;
        return simpleName + simpleName;
    }

    /**
     * Gives the same result as makeTag; the getTagName result is discarded.
     */
    private String buildTagName() {
        String tempName = getTagName();
        Class<?> clazz = getClass();
        String simpleName = clazz.getSimpleName();
        if (simpleName.isEmpty()) return simpleName;
        return simpleName + simpleName;
    }

    /**
     * Gives the same doubled simple name; the makeTag result is discarded.
     */
    public String resolveTag() {
        String tempName = makeTag();
        Class<?> clazz = getClass();
        String simpleName = clazz.getSimpleName();
        if (simpleName.isEmpty()) return simpleName;
        return simpleName + simpleName;
    }

    /**
     * Uses getClass, so a subclass gets its own simple name doubled rather than AdManager's.
     */
    public String getTagName() {
        Class<?> clazz = getClass();
        String simpleName = clazz.getSimpleName();
        if (simpleName.isEmpty()) return simpleName;
        return simpleName + simpleName;
    }

    /**
     * Returns the whole asset as text, or an empty string if the asset cannot be opened; the
     * charset name comes from StringHelper.decode.
     */
    private String getFileString(Context context, String file) {
        InputStreamReader inputReader = null;
        try {
            InputStream inputStream = context.getResources().getAssets().open(file);
            inputReader = new InputStreamReader(inputStream, StringHelper.decode(""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String Result = "";
        if (inputReader != null) {
            StringBuffer buffer = new StringBuffer("");
            String line = "";
            // try-with-resources closes the BufferedReader and, through it, the asset stream; an
            // IOException mid-read keeps the text read so far.
            try (BufferedReader bufReader = new BufferedReader(inputReader)) {
                while ((line = bufReader.readLine()) != null) {
                    buffer.append(line);
                    // Every line, including the last, ends with "\n", so "a\r\nb" becomes
                    // "a\nb\n".
                    buffer.append("\n");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            Result = buffer.toString();
        }
        return Result;

    }

    private void idleSpinShort() {
        // An empty loop of 74 iterations that changes no state.
        for (int i = 0; i < 74; i++) {}
    }

    private void idleSpin() {
        // An empty loop of 82 iterations followed by a getTagName call whose result is discarded;
        // no field changes.
        for (int j = 0; j < 82; j++) {}
        getTagName();
    }
}
