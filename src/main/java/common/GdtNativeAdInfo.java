package common;

/** A native ad of the GDT network (platform 1), mapped by ads.nativead.NativeAdLoader. */
public class GdtNativeAdInfo extends NativeAdInfo {
}
