package com.brivono;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs tasks one after another on a background thread. */
public final class o00000OO extends o00000O0 {
    private final ExecutorService executor = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "log-reporter");
        thread.setDaemon(true);
        return thread;
    });

    public void OooO0Oo(o00000O task) {
        executor.execute(task::OooO00o);
    }
}
