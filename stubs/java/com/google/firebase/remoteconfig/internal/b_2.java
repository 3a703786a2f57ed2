package com.google.firebase.remoteconfig.internal;

import android.content.Context;
import android.content.SharedPreferences;

import b6.ConfigCache;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import u4.n_2;

/** Stand-in for Remote Config's fetch handler: its settings, custom headers, fetched cache and executor. */
public final class b_2 {
    /** The default minimum fetch interval: 12 hours, in seconds. */
    public static final long j = 12 * 60 * 60;

    public final Metadata h;
    public final Map<String, String> i = new HashMap<>();
    /** Fetched. */
    public final ConfigCache f = new ConfigCache();
    public final Executor c = n_2.INSTANCE;

    public b_2(Context context) {
        h = new Metadata(context.getSharedPreferences("frc_settings", Context.MODE_PRIVATE));
    }

    /** The stored settings. */
    public static final class Metadata {
        public final SharedPreferences a;

        Metadata(SharedPreferences settings) {
            a = settings;
        }
    }
}
