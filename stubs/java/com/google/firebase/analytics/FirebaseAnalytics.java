package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stand-in for Firebase Analytics: one instance whose event logger records each event. */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /** The event logger. */
    public final Logger a = new Logger();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** Records each event (name, parameters), oldest first, and logs it under tag "FA". */
    public static final class Logger {
        public final List<Pair<String, Bundle>> events = Collections.synchronizedList(new ArrayList<>());

        public void zzy(String name, Bundle params) {
            Log.i("FA", "Logging event: " + name + " " + params);
            events.add(Pair.create(name, params));
        }
    }
}
