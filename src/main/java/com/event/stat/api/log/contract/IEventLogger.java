package com.event.stat.api.log.contract;

import android.content.Context;

import java.util.HashMap;

/**
 * Logs an app event: its id, a value and extra parameters.
 */
public interface IEventLogger {
    void logEvent(Context context, int eventId, long value, HashMap params);
}
