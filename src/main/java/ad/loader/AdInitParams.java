package ad.loader;

import java.util.Map;

/**
 * What the app hands AdManager.init: its key, identity and the ad networks' settings (fluent setters).
 */
public class AdInitParams {
    private String appKey;
    private String appId;
    private String appName;
    private String channel;
    private String version;
    private String deviceId;
    private boolean agreement;
    private String userId;
    private boolean debugMode;
    private long timeout;
    private Map<String, String> extra;

    public AdInitParams setAppKey(String appKey) { this.appKey = appKey; return this; }
    public AdInitParams setAppId(String appId) { this.appId = appId; return this; }
    public AdInitParams setAppName(String appName) { this.appName = appName; return this; }
    public AdInitParams setChannel(String channel) { this.channel = channel; return this; }
    public AdInitParams setVersion(String version) { this.version = version; return this; }
    public AdInitParams setDeviceId(String deviceId) { this.deviceId = deviceId; return this; }
    public AdInitParams setAgreement(boolean agreement) { this.agreement = agreement; return this; }
    public AdInitParams setUserId(String userId) { this.userId = userId; return this; }
    public AdInitParams setDebugMode(boolean debugMode) { this.debugMode = debugMode; return this; }
    public AdInitParams setTimeout(long timeout) { this.timeout = timeout; return this; }
    public AdInitParams setExtra(Map<String, String> extra) { this.extra = extra; return this; }

    public String getAppKey() { return appKey; }
    public String getAppId() { return appId; }
    public String getAppName() { return appName; }
    public String getChannel() { return channel; }
    public String getVersion() { return version; }
    public String getDeviceId() { return deviceId; }
    public boolean getAgreement() { return agreement; }
    public String getUserId() { return userId; }
    public boolean getDebugMode() { return debugMode; }
    public long getTimeout() { return timeout; }
    public Map<String, String> getExtra() { return extra; }
}
