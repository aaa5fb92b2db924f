/*
 * Requests native ads from AdsgreatSDK for one position and turns a successful AdvanceNative
 * result into a one-element list of AdsgreatNativeAdInfo for the caller's callback. Failures reach
 * the same callback through onError, with Integer.MIN_VALUE as the code. The loader keeps no state
 * between loads, so each loadNativeAd call stands alone, and the callback may be null.
 */
package ads.nativead;

import android.app.Activity;

import com.adsgreat.base.callback.AdEventListener;
import com.adsgreat.base.core.AGNative;
import com.adsgreat.base.core.AdsgreatSDK;
import com.adsgreat.base.core.AdvanceNative;
import com.adsgreat.base.vo.AdsVO;

import common.AdsgreatNativeAdInfo;
import common.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class AdsgreatNativeLoader {

    /**
     * Returns the simple class name written twice, or the empty string when the simple name is
     * empty. describeAdsgreat and getLoaderTag compute the same value.
     */
    private String tagAdsgreat() {
        String tag = this.getClass().getSimpleName();
        if (tag.isEmpty()) {
            return tag;
        } else {
            return tag + tag;
        }
    }

    public void pause() {
        for (int i = 0; i < 55; i++) {}
    }

    private String describeAdsgreat() {
        String tag = getLoaderTag();
        tag = this.getClass().getSimpleName();
        if (tag.isEmpty()) {
            return tag;
        } else {
            return tag + tag;
        }
    }

    /**
     * The listener reads only position and callback. Results arrive through the listener methods,
     * not as a return value.
     */
    public void loadNativeAd(Activity context, String position, final int count, final NativeAdCallbacks.AdsgreatCallback callback) {
        AdsgreatSDK.getNativeAd(position, context, new AdEventListener() {
            @Override
            public void OooO00o(AGNative agNative) {
            }

            @Override
            public void OooO0Oo(AGNative agNative) {
                // Starts empty so the error path still reports a string when it receives a null
                // AGNative.
                String error = "";
                if (agNative != null) {
                    error = agNative.getErrorsMsg();
                }
                if (callback != null) {
                    callback.onError(Integer.MIN_VALUE, error);
                }
            }

            @Override
            public void OooO0O0(AGNative agNative) {

            }

            @Override
            public void OooO0OO(AGNative agNative) {

            }

            @Override
            public void OooO0o(AdsVO adsVO) {

            }

            @Override
            public void OooO0o0(AGNative agNative) {
                // Only an AdvanceNative supplies the title, description, icon, image and button
                // text read below. Any other result, including null, goes to the error branch.
                if (agNative != null && agNative instanceof AdvanceNative) {
                    AdvanceNative nativeAd = (AdvanceNative) agNative;
                    List adInfoList = new ArrayList<>();
                    AdsgreatNativeAdInfo adInfo = new AdsgreatNativeAdInfo();
                    adInfo.setPositionId(position);
                    adInfo.setPlatform(NativeAdRequester.TYPE_ADSGREAT);
                    // The image mode is fixed at 1, and the image list holds only the single
                    // getImageUrl value.
                    adInfo.setImageMode(1);
                    String title = nativeAd.getTitle();
                    String desc = nativeAd.getDesc();
                    String logoUrl = nativeAd.getIconUrl();
                    String buttonStr = nativeAd.getButtonStr();
                    List<String> imgUrlList = new ArrayList<>();

                    imgUrlList.add(nativeAd.getImageUrl());
                    adInfo.setContent(title, desc, "", logoUrl, imgUrlList, buttonStr, null, 3, nativeAd);
                    adInfoList.add(adInfo);
                    if (callback != null) {
                        callback.onLoaded(adInfoList);
                    }

                } else {
                    if (callback != null) {
                        // Uses the same Integer.MIN_VALUE code as the other error path, with a
                        // decoded message instead of an SDK error text.
                        callback.onError(Integer.MIN_VALUE, StringDecoder.decode("ASAQCQZcIw=="));
                    }
                }
            }
        });
    }

    public void dispose() {
    }

    private void idle() {
        for (int i = 0; i < 38; i++) {}
    }

    /**
     * For a class whose simple name is AdsgreatNativeLoader, this returns
     * AdsgreatNativeLoaderAdsgreatNativeLoader.
     */
    public String getLoaderTag() {
        String tag = this.getClass().getSimpleName();
        if (tag.isEmpty()) {
            return tag;
        } else {
            return tag + tag;
        }
    }

}
