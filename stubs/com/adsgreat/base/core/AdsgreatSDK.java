package com.adsgreat.base.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.adsgreat.base.callback.AdEventListener;

/**
 * Stand-in for the Adsgreat ad network's SDK (not the real one).
 * Rule: a slot id that is null, empty or contains "fail" has no ad (OooO0Oo with an AGNative
 * carrying the error message); any other slot answers OooO0o0 with one AdvanceNative built from
 * the slot id. The answer comes later on the main thread, as a network's does.
 */
public final class AdsgreatSDK {

    public static void getNativeAd(String slotId, Context context, AdEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (slotId == null || slotId.isEmpty() || slotId.contains("fail")) {
                listener.OooO0Oo(new AGNative("no ad for slot " + slotId));
                return;
            }
            listener.OooO0o0(new AdvanceNative(slotId));
        });
    }
}
