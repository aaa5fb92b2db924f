package ad.loader;

import java.util.Map;

/**
 * The ad networks' init settings, built by AdManager from its AdInitParams and kept by
 * ads.nativead.NativeAdHelper for the network requests.
 */
public final class AdClubConfig {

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

    private AdClubConfig() {
    }

    public String getAppId() {
        return appId;
    }

    public static final class Builder {

        private final AdClubConfig config = new AdClubConfig();

        public Builder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder setAppName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder setChannel(String channel) {
            config.channel = channel;
            return this;
        }

        public Builder setVersion(String version) {
            config.version = version;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            config.deviceId = deviceId;
            return this;
        }

        public Builder setAgreement(boolean agreement) {
            config.agreement = agreement;
            return this;
        }

        public Builder setUserUserId(String userId) {
            config.userId = userId;
            return this;
        }

        public Builder setDebugMode(boolean debugMode) {
            config.debugMode = debugMode;
            return this;
        }

        public Builder setTimeout(long timeout) {
            config.timeout = timeout;
            return this;
        }

        public Builder setExtra(Map<String, String> extra) {
            config.extra = extra;
            return this;
        }

        public AdClubConfig build() {
            return config;
        }
    }
}
