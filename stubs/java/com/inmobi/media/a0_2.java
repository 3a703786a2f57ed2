package com.inmobi.media;

import callbacks.Callback;

/** Stand-in for an InMobi SDK internal step: c(callback) finishes it and calls the callback. */
public final class a0_2 {
    public static void c(Callback callback) {
        callback.call();
    }
}
