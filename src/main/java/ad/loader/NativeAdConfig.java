package ad.loader;

/** A native ad's load: the view's size. */
public class NativeAdConfig extends BidAdConfig {
}
