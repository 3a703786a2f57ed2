package com.google.android.gms.games.multiplayer;

/** Stand-in for Play Games' old multiplayer Invitation: only a type for NativeSdkCallbacks' callbacks. */
public interface Invitation {
}
