package com.google.android.gms.games.multiplayer.turnbased;

/** Stand-in for Play Games' old turn-based match: only a type for NativeSdkCallbacks' callbacks. */
public interface TurnBasedMatch {
}
