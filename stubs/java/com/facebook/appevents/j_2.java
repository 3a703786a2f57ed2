package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import z1.k_2;

/**
 * Stand-in for the Facebook SDK's app events logger: records each event (name, parameters),
 * oldest first, and logs it with the app id under tag "AppEvents".
 */
public final class j_2 {
    public final String appId;
    public final List<Pair<String, Bundle>> events = Collections.synchronizedList(new ArrayList<>());

    public j_2(Context context, String appId) {
        if (!k_2.isInitialized()) {
            throw new IllegalStateException("The Facebook SDK has not been initialized");
        }
        this.appId = appId;
    }

    public void logEvent(String name, Bundle params) {
        Log.i("AppEvents", appId + ": " + name + " " + params);
        // Events are only kept here and never uploaded; the Facebook SDK batches them and sends
        // them to its servers.
        events.add(Pair.create(name, params));
    }
}
