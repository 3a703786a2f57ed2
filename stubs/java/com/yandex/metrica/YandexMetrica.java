package com.yandex.metrica;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AppMetrica: after activate with a non-blank api key, reports wait in a buffer until
 * sendEventsBuffer sends them (logged under tag "AppMetrica" and kept in {@link #sent}). Nothing
 * is reported before activate.
 */
public final class YandexMetrica {
    private static final String TAG = "AppMetrica";
    private static final List<String> buffer = new ArrayList<>();
    /** What was sent, oldest first. */
    public static final List<String> sent = new ArrayList<>();
    private static YandexMetricaConfig config;

    private YandexMetrica() {
    }

    public static synchronized void activate(Context context, YandexMetricaConfig newConfig) {
        if (newConfig.apiKey == null || newConfig.apiKey.trim().isEmpty()) {
            Log.e(TAG, "Invalid api key: activation refused");
            return;
        }
        config = newConfig;
        Log.i(TAG, "Activated with key " + config.apiKey + " for " + context.getPackageName()
                + ", crash reporting " + config.crashReporting + ", native " + config.nativeCrashReporting
                + ", revenue auto tracking " + config.revenueAutoTracking);
    }

    public static void enableActivityAutoTracking(Application application) {
        Log.i(TAG, "Activity auto tracking enabled for " + application.getPackageName());
    }

    public static void reportEvent(String name, String json) {
        report("event " + name + " " + json);
    }

    public static void reportRevenue(Revenue revenue) {
        report(revenue.toString());
    }

    /**
     * This stub only logs the buffered reports and moves them into sent, whereas AppMetrica's
     * sendEventsBuffer sends them to its servers.
     */
    public static synchronized void sendEventsBuffer() {
        for (String report : buffer) {
            Log.i(TAG, "Sent: " + report);
        }
        sent.addAll(buffer);
        buffer.clear();
    }

    private static synchronized void report(String report) {
        if (config == null) {
            Log.w(TAG, "Not activated, dropped: " + report);
        } else {
            buffer.add(report);
        }
    }
}
