/*
 * Fetches a named config from the backend and parses its JSON into ConfigCN, all on the calling
 * thread, then reports the outcome through the callback.
 */
package com.netkit.api.remote.request.config;

import android.content.Context;

import com.datakit.model.store.bean.ConfigCN;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

import ad.loader.ConfigCallback;
import common.Backend;

/**
 * Fetches remote configs from the backend; the caller picks the thread.
 */
public final class ConfigRequester {

    private static final ConfigRequester INSTANCE = new ConfigRequester();

    public static ConfigRequester getInstance() {
        return INSTANCE;
    }

    public void requestConfigCN(Context context, String name, ConfigCallback<ConfigCN> callback) {
        ConfigCN bean;
        try {
            bean = new Gson().fromJson(Backend.get(name), ConfigCN.class);
        } catch (IOException | JsonParseException e) {
            // On error the callback gets -1, the exception's text and no bean, and the early
            // return keeps the success call below from also running.
            callback.onCallback(-1, String.valueOf(e), null);
            return;
        }
        callback.onCallback(0, null, bean);
    }
}
