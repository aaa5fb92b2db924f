package ad.loader;

/**
 * Hands back the hidden strings as they are given: nothing is decoded here.
 */
public final class Decryptor {

    public String decode(String input, String key) {
        return input;
    }

    public String decodeAlt(String input, String key) {
        return input;
    }

    public boolean checkFlag(String input, String key) {
        return Boolean.parseBoolean(input);
    }
}
