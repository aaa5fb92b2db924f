/*
 * Starts RealityManager against a package manager that knows one installed app, Notes, and against
 * two folders under external storage Android/data: one for that app and one for a package that is
 * not installed. Each test reads the manager's log lines under its tag. With both the storage and
 * usage-stats permissions, it expects one line naming the Notes folder with its label and package.
 * With only the storage permission, it expects the denial and no scan.
 */
package com.lorvono.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class RealityManagerTest {

    private Application app;
    private File folder;

    @Before
    public void setUp() throws Exception {
        // Makes android.os.Process report the JVM's real process id.
        ShadowProcess.setPid((int) ProcessHandle.current().pid());
        // Runs io-scheduler work on the calling thread so start finishes its work before the log
        // is read; tearDown resets this for other tests.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Clears the singleton in the static instance field so each test builds a new manager for
        // this test's Application.
        Field instance = RealityManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        app = RuntimeEnvironment.getApplication();
        PackageInfo notes = new PackageInfo();
        notes.packageName = "com.example.notes";
        notes.applicationInfo = new ApplicationInfo();
        notes.applicationInfo.packageName = notes.packageName;
        notes.applicationInfo.nonLocalizedLabel = "Notes";
        shadowOf(app.getPackageManager()).installPackage(notes);
        folder = new File(Environment.getExternalStorageDirectory(), "Android/data/com.example.notes");
        // mkdirs reports true only when it created the folder, so the folder is new for this test.
        assertTrue(folder.mkdirs());
        new File(Environment.getExternalStorageDirectory(), "Android/data/not.installed").mkdirs();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private List<String> startAndReadLog() {
        RealityManager.getInstance(app).start(app);
        // Runs any tasks that start posted to the main thread, so their log lines exist before
        // reading.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowLog.getLogsForTag(RealityManager.getTag()).stream()
                .map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void grantedStartLogsTheInstalledAppsDirectory() {
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                Manifest.permission.PACKAGE_USAGE_STATS);
        List<String> log = startAndReadLog();
        List<String> found = log.stream().filter(msg -> msg.contains(folder.getAbsolutePath()))
                .collect(Collectors.toList());
        // Exactly one line must name the Notes folder; the whole log is the failure message.
        assertEquals(log.toString(), 1, found.size());
        assertTrue(found.get(0), found.get(0).contains("Notes") && found.get(0).contains("com.example.notes"));
        assertTrue(log.stream().noneMatch(msg -> msg.contains("not.installed")));
    }

    @Test
    public void partlyDeniedStartLogsTheDenialAndScansNothing() {
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        List<String> log = startAndReadLog();
        // Usage stats was not granted here, so the denial text must appear and the Notes package
        // must not.
        assertTrue(log.toString(), log.stream().anyMatch(msg -> msg.contains("未授予权限")));
        assertTrue(log.stream().noneMatch(msg -> msg.contains("com.example.notes")));
    }
}
