/*
 * Makes the two built-in modules, each at version "1" with no package prefixes. It also turns
 * throwables into stack trace text and text into UTF-8 bytes.
 */
package com.brivono;

import android.util.Log;

import java.nio.charset.StandardCharsets;

/** The built-in modules and text helpers of the reporter. */
public final class ReporterUtils {

    public static ReportModule coreModule() throws ModuleException {
        return new ReportModule("core", "1");
    }

    public static ReportModule locationModule() throws ModuleException {
        return new ReportModule("location", "1");
    }

    public static String stackTrace(Throwable t) {
        // Android's Log helper renders the whole trace as one string.
        return Log.getStackTraceString(t);
    }

    public static byte[] utf8Bytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
