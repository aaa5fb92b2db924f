package ad.loader;

import java.util.Map;

/**
 * What the app hands AdManager.init: its key, identity and the ad networks' settings (fluent setters;
 * the app sets no device id, user id, debug mode, timeout or extras, so those read as unset).
 */
public class AdInitParams {
    private String appKey;
    private String appId;
    private String appName;
    private String channel;
    private String version;
    private boolean agreement;

    public AdInitParams setAppKey(String appKey) { this.appKey = appKey; return this; }
    public AdInitParams setAppId(String appId) { this.appId = appId; return this; }
    public AdInitParams setAppName(String appName) { this.appName = appName; return this; }
    public AdInitParams setChannel(String channel) { this.channel = channel; return this; }
    public AdInitParams setVersion(String version) { this.version = version; return this; }
    public AdInitParams setAgreement(boolean agreement) { this.agreement = agreement; return this; }

    public String getAppKey() { return appKey; }
    public String getAppId() { return appId; }
    public String getAppName() { return appName; }
    public String getChannel() { return channel; }
    public String getVersion() { return version; }
    public String getDeviceId() { return null; }
    public boolean getAgreement() { return agreement; }
    public String getUserId() { return null; }
    public boolean getDebugMode() { return false; }
    public long getTimeout() { return 0L; }
    public Map<String, String> getExtra() { return null; }
}
