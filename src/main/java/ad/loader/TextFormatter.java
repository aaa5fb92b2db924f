package ad.loader;

/**
 * Text for a cell: a missing value shows as empty.
 */
public final class TextFormatter {

    public static String format(String text) {
        return text == null ? "" : text;
    }
}
