package ads.sdk.settings.prefs;

import android.content.SharedPreferences;

/**
 * The ad module's user flags: ad user, audit user, the app id and whether the first report is due.
 */
public class AdPrefs {
    private final SharedPreferences sp;

    AdPrefs(SharedPreferences sp) {
        this.sp = sp;
    }

    /** True until the first report went out (or the user turned out not to be new). */
    public boolean isRefreshPending() {
        return sp.getBoolean("refresh_pending", true);
    }

    public void setRefreshPending(boolean pending) {
        sp.edit().putBoolean("refresh_pending", pending).apply();
    }

    public void setLastRefreshTime(long time) {
        sp.edit().putLong("last_refresh_time", time).apply();
    }

    public String getAppId() {
        return sp.getString("app_id", null);
    }

    public void setAppId(String appId) {
        sp.edit().putString("app_id", appId).apply();
    }

    public boolean isAdUser() {
        return sp.getBoolean("ad_user", true);
    }

    public void setAdUser(boolean adUser) {
        sp.edit().putBoolean("ad_user", adUser).apply();
    }

    public boolean isAuditUser() {
        return sp.getBoolean("audit_user", false);
    }

    public void setAuditUser(boolean auditUser) {
        sp.edit().putBoolean("audit_user", auditUser).apply();
    }
}
