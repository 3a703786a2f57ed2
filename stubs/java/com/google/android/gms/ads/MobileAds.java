package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

/**
 * Stand-in for the AdMob SDK's MobileAds: its start, and the load every ad format shares. A load
 * answers on the main looper; it fails before initialize or for an empty ad unit id.
 */
public final class MobileAds {
    /** What one impression earns: 1000 micros of USD, estimated (precision 1). */
    static final AdValue IMPRESSION = new AdValue(1000, "USD", 1);
    private static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }

    static void load(String adUnitId, Runnable loaded, Consumer<LoadAdError> failed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!initialized) {
                failed.accept(new LoadAdError(0, "MobileAds not initialized"));
            } else if (adUnitId.isEmpty()) {
                failed.accept(new LoadAdError(1, "empty ad unit id"));
            } else {
                loaded.run();
            }
        });
    }
}
