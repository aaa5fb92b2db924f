package com.datakit.model.store.bean;

/**
 * The app's config, kept as JSON in the preferences (AppConfig.setBaseConfig / getBaseConfig).
 */
public class BaseConfig {
    public int version;
}
