/*
 * Runs reporter tasks in submission order on one background thread named "log-reporter".
 */
package com.brivono;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs tasks one after another on a background thread. */
public final class SerialWorker extends ReporterWorker {
    private final ExecutorService executor = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "log-reporter");
        // A daemon thread does not keep the JVM alive when it is the only thread left.
        thread.setDaemon(true);
        return thread;
    });

    public void execute(ReporterTask task) {
        // Adapts the ReporterTask to a Runnable for the executor.
        executor.execute(task::run);
    }
}
