package com.brivono;

import ad.loader.LogSink;

/** The reporter's own failures go to the log only. */
public final class ReporterLog {

    public static void error(Throwable t, String className, String methodName) {
        LogSink.error(className + "." + methodName, t);
    }
}
