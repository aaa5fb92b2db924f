package com.brivono;

/** Holds the reporter's worker. */
public class o00000O0 {
    private static o00000O0 worker;

    public static synchronized o00000O0 OooO0o() {
        if (worker == null) {
            worker = new o00000OO();
        }
        return worker;
    }
}
