package ad.loader;

/** A feed ad's load: the views' size. */
public class FeedAdConfig extends BidAdConfig {
}
