/*
 * Singleton that writes each event's id, value and params to the Android log under the tag
 * "EventTracker".
 */
package com.common.support.util;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Reports app events to the log.
 */
public final class EventTracker {

    public static final EventTracker INSTANCE = new EventTracker();

    private static final String TAG = "EventTracker";

    public void report(Context context, int eventId, long value, Map<?, ?> params) {
        // A null params map is printed as "null".
        Log.i(TAG, eventId + " " + value + " " + params);
    }
}
