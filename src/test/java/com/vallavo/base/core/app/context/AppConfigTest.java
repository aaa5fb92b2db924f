package com.vallavo.base.core.app.context;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.datakit.model.store.bean.BaseConfig;
import com.datakit.model.store.bean.ConfigCN;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import common.Backend;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    private void serve(File data) throws Exception {
        server = StandInServer.start(0, data);
        Backend.baseUrl = server.url();
    }

    private static ConfigCN config(int version) {
        ConfigCN config = new ConfigCN();
        config.version = version;
        return config;
    }

    @Test
    public void storedConfigsRoundTripAndNullIsNotStored() {
        BaseConfig base = new BaseConfig();
        base.version = 5;
        AppConfig.INSTANCE.setBaseConfig(app, base);
        AppConfig.INSTANCE.setBaseConfig(app, null);
        AppConfig.INSTANCE.setConfig(app, config(6));
        AppConfig.INSTANCE.setConfig(app, null);
        assertEquals(5, AppConfig.INSTANCE.getBaseConfig(app).version);
        assertEquals(6, AppConfig.INSTANCE.getConfig(app).version);
    }

    @Test
    public void initAppStoresTheServedConfig() throws Exception {
        serve(StandInServer.DATA);
        AppConfig.INSTANCE.initApp(app);
        for (int i = 0; i < 250 && AppConfig.INSTANCE.getConfig(app) == null; i++) {
            Thread.sleep(20);
        }
        assertEquals(2, AppConfig.INSTANCE.getConfig(app).version);
    }

    @Test
    public void serverErrorKeepsTheStoredConfig() throws Exception {
        serve(temp.getRoot()); // no configcn there: 404
        AppConfig.INSTANCE.setConfig(app, config(7));
        AppConfig.INSTANCE.initApp(app);
        Thread.sleep(1000); // the local fetch ends well within it
        assertEquals(7, AppConfig.INSTANCE.getConfig(app).version);
    }
}
