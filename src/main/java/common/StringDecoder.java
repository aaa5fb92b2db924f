package common;

/**
 * Hidden strings of the native ad loaders: handed back as they are given.
 */
public final class StringDecoder {

    public static String decode(String input) {
        return input;
    }
}
