/*
 * True for null or zero length; whitespace-only text is not empty.
 */
package ad.loader;

public final class StringUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
