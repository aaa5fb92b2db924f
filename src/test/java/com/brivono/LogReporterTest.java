/*
 * Tests LogReporter's capture and upload of throwables, and IntervalGate's timing. A reported
 * throwable is stored under the app's files dir when its top frame is in an enabled ReportModule's
 * package, and is skipped for other packages. Level 0 goes to the err store and level 2 to the anr
 * store. Uploads run on the reporter worker, so drain waits for it. server.stored returns what was
 * sent to a path, which open unseals.
 */
package com.brivono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static java.util.concurrent.TimeUnit.SECONDS;

import ad.loader.IntervalGate;
import android.content.Context;
import android.util.Base64;

import common.Backend;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LogReporterTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = StandInServer.start(0, StandInServer.DATA);
        Backend.baseUrl = server.url();
    }

    @After
    public void stop() {
        server.stop();
        // The registry holds modules across tests, so it is cleared to keep this module out of the
        // next one.
        ReporterRegistry.modules().clear();
    }

    private void report(String className, String message, int level) {
        Throwable t = new IllegalStateException(message);
        // A single frame, so that class name alone decides whether a module matches.
        t.setStackTrace(new StackTraceElement[]{new StackTraceElement(className, "run", "X.java", 1)});
        LogReporter.reportThrowable(context, t, level, "C", "m");
    }

    private static void drain() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        ((SerialWorker) ReporterWorker.get()).execute(done::countDown);
        assertTrue(done.await(10, SECONDS));
    }

    private static byte[] open(byte[] sealed) throws Exception {
        // After Base64 decoding, bytes 0 to 15 are the AES key, 16 to 31 the IV, and the rest the
        // CBC ciphertext.
        byte[] raw = Base64.decode(sealed, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(raw, 0, 16, "AES"), new IvParameterSpec(raw, 16, 16));
        return cipher.doFinal(raw, 32, raw.length - 32);
    }

    @Test
    public void matchingThrowableIsStoredSentOnceThenHeldByTheGates() throws Exception {
        ReportModule module = new ReportModule("lib", "2", "org.sample");
        module.setEnabled(true);
        ReporterRegistry.modules().add(module);
        File errors = new File(context.getFilesDir(), "log/err/1");
        report("other.pkg.Main", "skip", 0);
        // File.list returns null when the directory does not exist, so nothing was stored for the
        // unmatched package.
        assertNull(errors.list());
        report("org.sample.Lib", "boom", 0);
        LogReporter.uploadErrors(context);
        drain();
        // After a successful upload the stored file is removed, leaving the directory empty.
        assertEquals(0, errors.list().length);
        // The body is sealed JSON whose logs array holds records; each record is sealed again and
        // GZIP-compressed.
        String record = new JSONObject(new String(open(server.stored("log/err")))).getJSONArray("logs").getString(0);
        String sent = new String(new GZIPInputStream(new ByteArrayInputStream(open(record.getBytes()))).readAllBytes());
        assertTrue(sent.contains("boom") && sent.contains("org.sample.Lib"));

        // A second error right after an upload stays on disk because the gate holds it; it is the
        // one file counted below.
        report("org.sample.Lib", "again", 0);
        LogReporter.uploadErrors(context);
        report("org.sample.Lib", "hang", 2);
        LogReporter.uploadAnrs(context);
        drain();
        // The first ANR upload goes through even though the error upload was held.
        assertTrue(server.stored("log/anr").length > 0);
        report("org.sample.Lib", "hang again", 2);
        LogReporter.uploadAnrs(context);
        drain();
        assertEquals(1, errors.list().length);
        // The second ANR is also held by its gate, leaving one file in the anr store.
        assertEquals(1, new File(context.getFilesDir(), "log/anr/1").list().length);
    }

    @Test
    public void intervalGateElapsesUntilValidAndRestoresItsTime() {
        // A new gate with a one-hour interval (3600000 ms) and key t starts out elapsed.
        IntervalGate gate = new IntervalGate(context, 3600000, "t", null);
        assertTrue(gate.isIntervalElapsed());
        // Marking the state records the time, so the interval now runs from here.
        gate.onStateChanged(true);
        assertFalse(gate.isIntervalElapsed());
        // A new gate with the same key reads the saved time, so it is not elapsed either.
        assertFalse(new IntervalGate(context, 3600000, "t", null).isIntervalElapsed());
    }
}
