package ad.loader;

/** Loads a native ad's view, sized to the config. */
public class NativeAdLoader extends FeedAdLoader {
}
