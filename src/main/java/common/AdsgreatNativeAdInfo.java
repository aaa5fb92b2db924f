package common;

import java.util.List;

/** A native ad of the Adsgreat network (platform 6), mapped by ads.nativead.AdsgreatNativeLoader. */
public class AdsgreatNativeAdInfo extends NativeAdInfo {

    /** interactionType is not used by this app. */
    public void setContent(String title, String desc, String source, String iconUrl, List<String> imgUrls,
                           String buttonText, String videoUrl, int interactionType, Object ad) {
        setContent(title, desc, source, iconUrl, imgUrls, buttonText, videoUrl, ad);
    }
}
