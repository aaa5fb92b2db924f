package com.brivono;

import android.content.Context;

import java.util.UUID;

/** Ids for the upload head: one for this run, one kept for the install. */
public final class ReporterIds {
    private static final String RUN_ID = UUID.randomUUID().toString();

    public static String runId() {
        return RUN_ID;
    }

    public static String installId(Context context) {
        String id = ReporterRegistry.getValue(context, "installId");
        if (id == null) {
            id = UUID.randomUUID().toString();
            ReporterRegistry.putValue(context, "installId", id);
        }
        return id;
    }
}
