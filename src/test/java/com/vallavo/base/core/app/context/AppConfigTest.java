/*
 * Tests AppConfig against a local HTTP server. The server starts once for the class, and its
 * address replaces Backend.baseUrl before any test's app starts. Before each test, the class waits
 * for the app's own start-up fetch to store a config. The tests then check that stored configs
 * read back, that the served config has version 2, and that a failed fetch leaves the stored
 * config alone.
 */
package com.vallavo.base.core.app.context;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.datakit.model.store.bean.BaseConfig;
import com.datakit.model.store.bean.ConfigCN;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import common.Backend;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

    private static StandInServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    /** Before each test's app (CtsonApplication) starts: its initApp fetches from here. */
    @BeforeClass
    public static void serve() throws Exception {
        server = StandInServer.start(0, StandInServer.DATA);
        Backend.baseUrl = server.url();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Before
    public void awaitTheAppsFetch() throws InterruptedException {
        await(() -> AppConfig.INSTANCE.getConfig(app) != null);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Gives up after 250 tries of 20 ms, about 5 s, without failing; a test then fails on its
        // own assertion if the condition never came true.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
        }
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
        // Null writes must be ignored, so versions 5 and 6 must still read back.
        AppConfig.INSTANCE.setBaseConfig(app, null);
        AppConfig.INSTANCE.setConfig(app, config(6));
        AppConfig.INSTANCE.setConfig(app, null);
        assertEquals(5, AppConfig.INSTANCE.getBaseConfig(app).version);
        assertEquals(6, AppConfig.INSTANCE.getConfig(app).version);
    }

    @Test
    public void initAppStoresTheServedConfig() {
        assertEquals(2, AppConfig.INSTANCE.getConfig(app).version); // the app's start ran initApp
    }

    @Test
    public void serverErrorKeepsTheStoredConfig() throws Exception {
        AppConfig.INSTANCE.setConfig(app, config(7));
        Backend.baseUrl = server.url() + "none/"; // no configcn there: 404
        AppConfig.INSTANCE.initApp(app);
        // Waits until the server has answered the request for none/configcn. The base URL goes
        // back before the assertion so later fetches reach the served config again.
        await(() -> server.answered("none/configcn"));
        Backend.baseUrl = server.url();
        assertEquals(7, AppConfig.INSTANCE.getConfig(app).version);
    }
}
