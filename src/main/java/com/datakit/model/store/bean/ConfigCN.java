package com.datakit.model.store.bean;

/**
 * The remote config served as "configcn" (ConfigRequester.requestConfigCN), kept by AppConfig.setConfig.
 */
public class ConfigCN extends BaseConfig {
}
