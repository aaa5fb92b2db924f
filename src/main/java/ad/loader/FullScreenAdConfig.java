package ad.loader;

/** A full-screen video ad's load. */
public class FullScreenAdConfig extends BidAdConfig {
}
