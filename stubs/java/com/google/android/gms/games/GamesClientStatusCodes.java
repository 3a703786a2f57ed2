package com.google.android.gms.games;

/** Stand-in for Play Games' status codes: the one that the saved games client answers. */
public final class GamesClientStatusCodes {
    /** Opening a snapshot that was never saved, without creating it. */
    public static final int SNAPSHOT_NOT_FOUND = 26570;
}
