package ad.loader;

/**
 * Hidden log texts: handed back as they are given.
 */
public final class LogText {

    public static String decode(String input) {
        return input;
    }
}
