package com.google.android.gms.games.multiplayer.realtime;

/** Stand-in for Play Games' old real-time multiplayer: the callback NativeSdkCallbacks implements. */
public interface RealTimeMultiplayer {
    interface ReliableMessageSentCallback {
        void onRealTimeMessageSent(int statusCode, int tokenId, String roomId);
    }
}
