/*
 * Loads native ads through NativeUnifiedAD for a position and turns each returned
 * NativeUnifiedADData into a GdtNativeAdInfo for the caller's callback. loadNativeAd first drops
 * any NativeUnifiedAD it already holds. It then builds a listener that captures position and
 * callback, creates a new NativeUnifiedAD and asks it for count ads. The listener later reports
 * either onLoaded with the converted list or onError. The nativeAd field is the only state, and
 * loadNativeAd and release share it.
 */
package ads.nativead;

import android.app.Activity;
import android.text.TextUtils;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import common.GdtNativeAdInfo;
import common.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * 广点通 (GDT/Tencent Ad) 原生广告加载器。底层使用 com.qq.e.ads.nativ.NativeUnifiedAD。
 */

public class NativeAdLoader {

    private String tagName() {
        String tag = this.getClass().getSimpleName();
        if (tag.isEmpty()) {
            return tag;
        } else {
            return tag + tag;
        }
    }

    /**
     * Holds the NativeUnifiedAD from the latest load. It is public, and release or the next load
     * sets it to null.
     */
    public NativeUnifiedAD nativeAd;

    private void resetState() {
        for (int i = 0; i < 56; i++) {}
        describeLoader();
    }

    private String loaderTag() {
        tagName();
        String tag = this.getClass().getSimpleName();
        if (tag.isEmpty()) {
            return tag;
        } else {
            return tag + tag;
        }
    }

    private void cycleState() {
        for (int i = 0; i < 98; i++) {}
        resetState();
    }

    /**
     * 销毁当前的GDT广告
     */
    public void release() {
        // 清除广告缓存
        this.nativeAd = null;
    }

    /**
     * Each call builds its own listener around its own position and callback, so results from this
     * request carry this position even if another load starts afterward.
     */
    public void loadNativeAd(Activity context, String appId, String position, final int count, final NativeAdCallbacks.GdtCallback callback) {
        if (nativeAd != null) {
            // 清除广告缓存
            nativeAd = null;
            loaderTag();
        }

        NativeADUnifiedListener gdtNativeADListener = new NativeADUnifiedListener() {
            @Override
            public void onNoAD(AdError adError) {
                // The default message and the Integer.MAX_VALUE code are used only when adError is
                // null. Otherwise the SDK's code and message replace them.
                String error = StringDecoder.decode("ACF+AC50");
                int code = Integer.MAX_VALUE;
                if (adError != null) {
                    code = adError.getErrorCode();
                    error = adError.getErrorMsg();
                }

                if (callback != null) {
                    callback.onError(code, error);
                }
            }

            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                // A null or empty list is reported as an error with code Integer.MIN_VALUE and an
                // empty message, so onLoaded never receives an empty list from this path.
                if (list == null || list.isEmpty()) {
                    if (callback != null) {
                        callback.onError(Integer.MIN_VALUE, "");
                    }
                    return;
                }

                List adInfoList = new ArrayList<>();
                for (NativeUnifiedADData ad : list) {
                    GdtNativeAdInfo adInfo = new GdtNativeAdInfo();
                    adInfo.setPositionId(position);
                    adInfo.setPlatform(NativeAdRequester.TYPE_GDT);
                    adInfo.setImageMode(mapPatternType(ad.getAdPatternType()));
                    String title = ad.getTitle();
                    String desc = ad.getDesc();
                    String logoUrl = ad.getIconUrl();
                    String picUrl = ad.getImgUrl();
                    String buttonStr = ad.getCTAText();
                    List<String> imgUrlList = new ArrayList<>();

                    // Patterns 1, 2 and 4 carry one picture from getImgUrl, added only when
                    // non-empty. Every other pattern takes the whole getImgList, and a null or
                    // empty list leaves imgUrlList empty.
                    if (4 == ad.getAdPatternType() || 1 == ad.getAdPatternType() || 2 == ad.getAdPatternType()) {
                        if (!TextUtils.isEmpty(picUrl)) {
                            imgUrlList.add(ad.getImgUrl());
                        }
                    } else {
                        List<String> urlList = ad.getImgList();
                        if (urlList == null || urlList.isEmpty()) {
                            // ignore
                        } else {
                            imgUrlList.addAll(urlList);
                        }
                    }
                    // The SDK ad object itself is passed into setContent along with the extracted
                    // fields.
                    adInfo.setContent(title, desc, "", logoUrl, imgUrlList, buttonStr, null, ad);
                    adInfoList.add(adInfo);
                }

                if (callback != null) {
                    callback.onLoaded(adInfoList);
                }
            }
        };

        resetState();
        // Created only after the listener exists, because the constructor takes it.
        // loadData(count) then starts the request.
        this.nativeAd = new NativeUnifiedAD(context, position, gdtNativeADListener);
        nativeAd.loadData(count);
    }

    /**
     * Maps the SDK pattern type to an image mode: 1 and 4 give 1, 2 gives 4, 3 gives 3, and any
     * other value, such as 0 or 5, gives 0. For example, a pattern of 2 reaches the second branch
     * and returns 4.
     */
    private int mapPatternType(int adPatternType) {
        int showImgType = 0;
        if (adPatternType == 1) {
            showImgType = 1;
        } else if (adPatternType == 2) {
            showImgType = 4;
        } else if (adPatternType == 3) {
            showImgType = 3;
        } else if (adPatternType == 4) {
            showImgType = 1;
        }
        return showImgType;
    }

    /**
     * Returns the same doubled simple class name as describeClass, for example
     * NativeAdLoaderNativeAdLoader.
     */
    public String describeLoader() {
        String tag = loaderTag();
        tag = this.getClass().getSimpleName();
        if (tag.isEmpty()) {
            return tag;
        } else {
            return tag + tag;
        }
    }

    public String describeClass() {
        String tag = this.getClass().getSimpleName();
        if (tag.isEmpty()) {
            return tag;
        } else {
            return tag + tag;
        }
    }

    public void spinShort() {
        for (int i = 0; i < 46; i++) {}
    }

    public void spinLong() {
        for (int i = 0; i < 61; i++) {}
    }
}
