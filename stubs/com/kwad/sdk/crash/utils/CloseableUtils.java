package com.kwad.sdk.crash.utils;

import java.io.Closeable;
import java.io.IOException;

/** Stand-in for the ad SDK's close helper (not the real one). */
public final class CloseableUtils {
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
