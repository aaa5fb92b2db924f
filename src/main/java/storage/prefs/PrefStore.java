package storage.prefs;

import com.blankj.utilcode.util.SPUtils;

/**
 * Values kept in utilcode's default preferences file (SPUtils.getInstance()).
 */
public final class PrefStore {

    public static long getLong(String key, long defaultValue) {
        return SPUtils.getInstance().getLong(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        SPUtils.getInstance().put(key, value);
    }
}
