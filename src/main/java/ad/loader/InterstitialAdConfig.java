package ad.loader;

/** An interstitial ad's load. */
public class InterstitialAdConfig extends BidAdConfig {
}
