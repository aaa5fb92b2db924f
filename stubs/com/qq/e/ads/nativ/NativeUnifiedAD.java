package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the GDT ad network's native ad request (not the real SDK).
 * Rule: a position id that is null, empty or contains "fail" has no ad (onNoAD, code 5004);
 * any other position answers loadData(count) with count ads built from the position id. Ad i
 * (from 0) has pattern type i % 4 + 1: types 1, 2 and 4 carry one image (getImgUrl, no image
 * list), type 3 carries three images (getImgList, no single image). The answer comes later on the
 * main thread, as a network's does.
 */
public class NativeUnifiedAD {

    private static final int ERROR_NO_AD = 5004;

    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadData(int count) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (posId == null || posId.isEmpty() || posId.contains("fail")) {
                listener.onNoAD(new AdError(ERROR_NO_AD, "no ad for position " + posId));
                return;
            }
            List<NativeUnifiedADData> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ads.add(new NativeUnifiedADData(posId, i));
            }
            listener.onADLoaded(ads);
        });
    }
}
