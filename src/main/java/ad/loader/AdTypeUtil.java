package ad.loader;

import ads.nativead.NativeAdRequester;

/**
 * The placement configs' ad types: the networks' platform numbers that NativeAdRequester knows.
 */
public final class AdTypeUtil {
    private static final int UNKNOWN = 0;

    /** A config's ad type as a request's type: a network NativeAdRequester knows, else UNKNOWN. */
    public static int parseAdType(int adType) {
        return adType == NativeAdRequester.TYPE_GDT || adType == NativeAdRequester.TYPE_ADSGREAT ? adType : UNKNOWN;
    }

    /** A request's type as the reports give it. */
    public static int normalizeAdType(int type) {
        return parseAdType(type);
    }
}
