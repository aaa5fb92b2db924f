package com.support.common.let.event.log.core;

import ad.loader.LogSink;

/**
 * Logs an event: its id and value.
 */
public final class EventLogger {

    private static final String TAG = "EventLogger";

    public static void log(int eventId, String value) {
        LogSink.info(TAG, eventId + " " + value);
    }
}
