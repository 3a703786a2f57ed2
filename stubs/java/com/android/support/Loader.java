package com.android.support;

import android.app.Activity;

/**
 * Stand-in for an outside loader that GameActivity starts first; it can't be had here and has
 * nothing to load.
 */
public final class Loader {
    public static void Start(Activity activity) {
    }
}
