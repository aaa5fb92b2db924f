/*
 * Looks up text for a locale and key, with a value to use when there is none.
 */
package ad.loader;

import java.util.Locale;

public interface Translator {
    String translate(Locale locale, String key, String defaultValue);

    String translateOrDefault(Locale locale, String key, String defaultValue);
}
