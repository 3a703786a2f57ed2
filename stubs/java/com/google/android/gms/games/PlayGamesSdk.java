package com.google.android.gms.games;

import android.content.Context;

/** Stand-in for the Play Games SDK's start-up. */
public final class PlayGamesSdk {
    /** Nothing to set up: the stand-in service ({@link GamesService}) lives in the process. */
    public static void initialize(Context context) {
    }
}
