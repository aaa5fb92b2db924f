/*
 * Thin static wrapper around one shared Decryptor, passing the same fixed key string to each of
 * its three calls.
 */
package ad.loader;

public final class StringHelper {

    public static final Decryptor decryptor = new Decryptor();

    public static String decode(String input) {
        return decryptor.decode(input, "V9.3.4-beta");
    }

    public static String decodeAlt(String input) {
        return decryptor.decodeAlt(input, "V9.3.4-beta");
    }

    public static boolean checkFlag(String input) {
        return decryptor.checkFlag(input, "V9.3.4-beta");
    }

}
