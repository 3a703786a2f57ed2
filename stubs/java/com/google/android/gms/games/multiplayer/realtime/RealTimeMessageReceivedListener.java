package com.google.android.gms.games.multiplayer.realtime;

/** Stand-in for Play Games' old real-time message listener, as NativeSdkCallbacks implements it. */
public interface RealTimeMessageReceivedListener {
    void onRealTimeMessageReceived(RealTimeMessage realTimeMessage);
}
