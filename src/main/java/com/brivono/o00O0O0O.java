package com.brivono;

import android.util.Log;

import java.nio.charset.StandardCharsets;

/** The built-in modules and text helpers of the reporter. */
public final class o00O0O0O {

    public static o00O0O0 OooO00o() throws k {
        return new o00O0O0("core", "1");
    }

    public static o00O0O0 OooOOo0() throws k {
        return new o00O0O0("location", "1");
    }

    public static String OooO0o0(Throwable t) {
        return Log.getStackTraceString(t);
    }

    public static byte[] OooOOOo(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
