package com.brivono;

import android.content.Context;

import java.util.UUID;

/** Ids for the upload head: one for this run, one kept for the install. */
public final class o00O00OO {
    private static final String RUN_ID = UUID.randomUUID().toString();

    public static String Oooo0o() {
        return RUN_ID;
    }

    public static String OooooOo(Context context) {
        String id = OooOOO0.OooO00o(context, "installId");
        if (id == null) {
            id = UUID.randomUUID().toString();
            OooOOO0.OooO0Oo(context, "installId", id);
        }
        return id;
    }
}
