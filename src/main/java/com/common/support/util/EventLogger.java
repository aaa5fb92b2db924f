/*
 * Adapts the IEventLogger contract to EventTracker. Each logEvent call passes its context, event
 * id, value and parameter map unchanged to EventTracker.INSTANCE.report, so callers holding the
 * interface reach the tracker without depending on it directly.
 */
package com.common.support.util;

import android.content.Context;

import com.event.stat.api.log.contract.IEventLogger;

import java.util.HashMap;

public final class EventLogger implements IEventLogger {

    /**
     * Created once when the class loads. The logger keeps no fields, so one shared instance can
     * serve all callers.
     */
    public static final EventLogger INSTANCE = new EventLogger();

    @Override
    public final void logEvent(Context context, final int eventId, final long value, HashMap params) {
        // No filtering or null checks happen here, so a null params map or context reaches report
        // as it is.
        EventTracker.INSTANCE.report(context, eventId, value, params);
    }

    private void warmUp() {
        buildTagG();
        for (int i = 0; i < 9; i++) {
        }
    }

    private String buildTagG() {
        String simpleName = getClass().getSimpleName();
        if (simpleName.isEmpty()) return simpleName;
        return simpleName + simpleName;
    }

    private String buildTagH() {
        String simpleName = getClass().getSimpleName();
        if (simpleName.isEmpty()) return simpleName;
        return simpleName + simpleName;
    }

    public String buildTagI() {
        buildTagJ();
        String simpleName = getClass().getSimpleName();
        if (simpleName.isEmpty()) return simpleName;
        return simpleName + simpleName;
    }

    public String buildTagJ() {
        String simpleName = getClass().getSimpleName();
        if (simpleName.isEmpty()) return simpleName;
        return simpleName + simpleName;
    }

    private void idleLoopSix() {
        for (int i = 0; i < 63; i++) {
        }
    }

    public void idleLoopSeven() {
        for (int i = 0; i < 39; i++) {
        }
    }
}
