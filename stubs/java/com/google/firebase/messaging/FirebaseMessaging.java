package com.google.firebase.messaging;

import android.content.SharedPreferences;

/** Stand-in for Firebase Cloud Messaging: its auto-init setting and the token sync. */
public class FirebaseMessaging {
    /** The shared token store. */
    public static final com.google.firebase.messaging.a_2 n = new com.google.firebase.messaging.a_2();

    /** The Firebase app. */
    public final m4.e a;
    /** The auto-init setting. */
    public final a_2 g = new a_2();

    public FirebaseMessaging(m4.e app) {
        a = app;
    }

    /** Starts a token sync. */
    public void d() {
        synchronized (n) {
            n.syncs++;
        }
    }

    /** Auto-init: the app's explicit setting, kept in its preferences, wins over the app default. */
    public final class a_2 {
        /** The explicit setting; null when the app made none. */
        public Boolean c;
        private boolean loaded;

        /** Loads the explicit setting, once. */
        public synchronized void a() {
            if (!loaded) {
                loaded = true;
                SharedPreferences prefs =
                        a.a.getSharedPreferences("com.google.firebase.messaging", 0);
                if (prefs.contains("auto_init")) {
                    c = prefs.getBoolean("auto_init", false);
                }
            }
        }
    }
}
