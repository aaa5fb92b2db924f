/*
 * Keeps one lazily created SerialWorker that the reporter shares.
 */
package com.brivono;

/** Holds the reporter's worker. */
public class ReporterWorker {
    private static ReporterWorker worker;

    /**
     * Synchronized, so concurrent first calls still get one instance.
     */
    public static synchronized ReporterWorker get() {
        if (worker == null) {
            worker = new SerialWorker();
        }
        return worker;
    }
}
