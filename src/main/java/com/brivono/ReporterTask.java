package com.brivono;

/** A task for the reporter's worker. */
public interface ReporterTask {
    void run();
}
