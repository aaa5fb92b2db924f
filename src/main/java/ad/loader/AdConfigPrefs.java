package ad.loader;

import android.content.Context;

import androidx.annotation.NonNull;

public class AdConfigPrefs extends PrefsBase {

    private static final String PREFS_NAME = "AD_CONFIG";

    public static final String KEY_UNLOCK_RED_PAPER ="IS_UNLOCK_RED_PAPER";

    public AdConfigPrefs(Context ctx) {
        super(ctx);
    }

    public void setUnlockRedPaper(boolean unlockRedPaper) {
        put(KEY_UNLOCK_RED_PAPER, unlockRedPaper);
    }

    public boolean isUnlockRedPaper() {
        return getBoolean(KEY_UNLOCK_RED_PAPER, false);
    }

    @NonNull
    @Override
    public String preferencesName() {
        return PREFS_NAME;
    }
}
