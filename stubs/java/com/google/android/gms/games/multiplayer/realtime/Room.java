package com.google.android.gms.games.multiplayer.realtime;

/** Stand-in for Play Games' old real-time Room: only a type for NativeSdkCallbacks' callbacks. */
public interface Room {
}
