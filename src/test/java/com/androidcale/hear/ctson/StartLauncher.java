/*
 * Boots SplashActivity under Robolectric with native graphics, with one StandInServer shared by
 * the class. It then polls the main looper until the splash listener logs a show or an error.
 * Every message under SplashActivity.TAG is printed, and the decor view is drawn into a PNG where
 * possible.
 */
package com.androidcale.hear.ctson;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;
import java.util.List;

import common.Backend;
import standin.StandInServer;

/**
 * Not a test: starts the app (CtsonApplication, then the launcher SplashActivity) under Robolectric
 * with the stand-in server and ad networks, and prints what the splash listener got.
 * Run: mvn -B -q test -Dtest=StartLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartLauncher {
    /**
     * Static because the BeforeClass and AfterClass methods that start and stop it must be static.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start(0, StandInServer.DATA);
        Backend.baseUrl = server.url();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        SplashActivity launcher = Robolectric.buildActivity(SplashActivity.class).setup().get();
        List<ShadowLog.LogItem> got = ShadowLog.getLogsForTag(SplashActivity.TAG);
        // matches needs the whole message: exactly onAdShow, or anything starting with onError.
        // About 300 rounds of idle plus 10 ms sleep pass before it gives up and prints what it
        // has.
        for (int i = 0; i < 300 && got.stream().noneMatch(item -> item.msg.matches("onAdShow|onError.*")); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            // The log list is fetched again each round so messages logged since the last check are
            // seen.
            got = ShadowLog.getLogsForTag(SplashActivity.TAG);
        }
        for (ShadowLog.LogItem item : got) {
            System.out.println("splash listener: " + item.msg);
        }
        View screen = launcher.getWindow().getDecorView();
        // The path is relative to the working directory, so the file lands in the build's target
        // folder.
        try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
            Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(shot));
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            System.out.println("screenshot: target/launcher.png");
        } catch (RuntimeException | LinkageError e) {
            System.out.println("no screenshot: " + e);
        }
    }
}
