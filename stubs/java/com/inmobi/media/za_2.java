package com.inmobi.media;

import java.util.ArrayList;
import java.util.HashMap;

/** Stand-in for an InMobi SDK internal event sender: b(params) keeps each event's parameters. */
public final class za_2 {
    public static final ArrayList<HashMap<?, ?>> sent = new ArrayList<>();

    public static synchronized void b(HashMap<?, ?> params) {
        sent.add(new HashMap<>(params));
    }
}
