package ad.loader;

/**
 * Hidden strings: handed back as they are given.
 */
public final class StringCodec {

    public static String decode(String input) {
        return input;
    }
}
