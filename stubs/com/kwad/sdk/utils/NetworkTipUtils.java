package com.kwad.sdk.utils;

import android.content.Context;
import android.widget.Toast;

/** Stand-in for the ad SDK's network tip (not the real one): a short toast. */
public final class NetworkTipUtils {
    public static void showNoNetworkTip(Context context) {
        Toast.makeText(context, "No network connection", Toast.LENGTH_SHORT).show();
    }
}
