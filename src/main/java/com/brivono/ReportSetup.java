/*
 * Prepares a Report and builds the JSON of one report. reportOf reuses a live report held by a
 * weak reference or makes a new one. configure points it at a per-tag, per-version folder with its
 * limits. toJson packs the module token, session, level, current time, title and content into one
 * object.
 */
package com.brivono;

import android.content.Context;

import common.Report;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.UUID;

/** Report set-up and the JSON of one report. */
public final class ReportSetup {
    /**
     * Made once when the class loads, so every report in this process shares one session id.
     */
    private static final String SESSION = UUID.randomUUID().toString();

    public static Report reportOf(WeakReference<Report> reference) {
        Report report = reference == null ? null : reference.get();
        // A null reference and a cleared reference both give a fresh Report.
        return report != null ? report : new Report();
    }

    /** Reports of the tag live in the app's files, at most maxCount of them and maxBytes together. */
    public static void configure(Context context, Report report, String tag, int maxCount, long maxBytes, String version) {
        report.tag = tag;
        // Example: tag "err" and version "1" give the folder files/log/err/1.
        report.dir = new File(context.getFilesDir(), "log/" + tag + "/" + version);
        report.maxCount = maxCount;
        report.maxBytes = maxBytes;
    }

    public static String sessionId() {
        return SESSION;
    }

    public static String moduleToken(Context context, ReportModule module) {
        // Example: package p, module "core" and version "1" give "p:core:1".
        return context.getPackageName() + ":" + module.name + ":" + module.version;
    }

    public static String toJson(String module, String session, int level, String title, String content) {
        try {
            return new JSONObject().put("module", module).put("session", session).put("level", level)
                    .put("time", System.currentTimeMillis()).put("title", title).put("content", content).toString();
        } catch (JSONException e) {
            // A JSONException gives null, which LogReporter.store treats as nothing to store.
            return null;
        }
    }
}
