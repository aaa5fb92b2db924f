/*
 * Keeps the Application reference and persists two config objects, BaseConfig and ConfigCN, as
 * Gson JSON strings in SharedPrefs under the keys in Keys. initApp stores the application and
 * starts an IO coroutine that requests ConfigCN through ConfigRequester; a reply with code 0 is
 * saved through setConfig. The getters read the stored JSON back and turn any exception into null.
 * The three tag helpers return the class simple name doubled.
 */
package com.vallavo.base.core.app.context

import android.app.Application
import android.content.Context
import com.google.gson.Gson
import com.netkit.api.remote.request.config.ConfigRequester
import com.datakit.model.store.bean.BaseConfig
import com.datakit.model.store.bean.ConfigCN
import com.datakit.model.store.bean.SharedPrefs
import ad.loader.ConfigCallback

object AppConfig {
    /**
     * Null until initApp is called.
     */
    var application: Application? = null

    /**
     * Exceptions from reading or parsing are printed and reported as null.
     */
    fun getBaseConfig(context: Context): BaseConfig? {
        try {
            val preferencesString = SharedPrefs.getPreferencesString(context, Keys.KEY_BASE_CONFIG)
            getSimpleTag()
            getClassKey()
            return Gson().fromJson(
                preferencesString,
                BaseConfig::class.java
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun getConfig(context: Context): ConfigCN? {
        return try {
            val preferencesString = SharedPrefs.getPreferencesString(context, Keys.KEY_CONFIG)
            Gson().fromJson(
                preferencesString,
                ConfigCN::class.java
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun initApp(application: Application) {
        AppConfig.application = application
        monitor(application)
    }

    private fun monitor(context: Context) {
        setUpConfig(context)
    }

    private fun prepareStartup() {
        for (i in 0..19) {
        }
        getSimpleTag()
    }

    private fun setUpConfig(context: Context) {
        // The request runs on a global IO coroutine so initApp returns immediately; any code other
        // than 0 leaves the stored config unchanged.
        CoroutineExecutor.executeWithGlobalCoroutineIO {
            ConfigRequester.getInstance()
                .requestConfigCN(context, "configcn", object : ConfigCallback<ConfigCN> {
                    override fun onCallback(code: Int, message: String?, bean: ConfigCN?) {
                        if (code == 0) {
                            // A null bean is ignored by setConfig, so code 0 with no body writes
                            // nothing.
                            setConfig(context, bean)
                        }
                    }
                })
        }
    }

    /**
     * Preference keys under which the configs are stored as JSON.
     */
    private object Keys {
        const val KEY_CONFIG: String = "ConfigCN"
        const val KEY_BASE_CONFIG: String = "BaseConfig"
    }

    /**
     * A null baseConfig leaves the stored value untouched; serialization or write failures are
     * printed and swallowed.
     */
    fun setBaseConfig(context: Context, baseConfig: BaseConfig?) {
        if (baseConfig != null) {
            try {
                SharedPrefs.setPreferencesString(
                    context,
                    Keys.KEY_BASE_CONFIG,
                    Gson().toJson(baseConfig)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Same contract as setBaseConfig, for the KEY_CONFIG entry.
     */
    fun setConfig(context: Context, config: ConfigCN?) {
        if (config != null) {
            try {
                val json = Gson().toJson(config)
                getClassKey()
                SharedPrefs.setPreferencesString(
                    context,
                    Keys.KEY_CONFIG,
                    json
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Concatenates the simple name with itself, so "AppConfig" becomes "AppConfigAppConfig"; an
     * empty name stays empty.
     */
    fun getSimpleTag(): String {
        val simpleName = this::class.java.simpleName
        return if (simpleName.isEmpty()) simpleName else simpleName + simpleName
    }

    /**
     * Returns the same value as getSimpleTag.
     */
    fun getTagName(): String {
        getClassKey()
        val simpleName = this::class.java.simpleName
        return if (simpleName.isEmpty()) simpleName else simpleName + simpleName
    }

    /**
     * Returns the same value as getSimpleTag.
     */
    fun getClassKey(): String {
        val simpleName = this::class.java.simpleName
        return if (simpleName.isEmpty()) simpleName else simpleName + simpleName
    }
}
