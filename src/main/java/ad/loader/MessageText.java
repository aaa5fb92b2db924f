package ad.loader;

/**
 * Hidden message texts: handed back as they are given.
 */
public final class MessageText {

    public static String decode(String input) {
        return input;
    }

    public static String resolve(String input) {
        return input;
    }
}
