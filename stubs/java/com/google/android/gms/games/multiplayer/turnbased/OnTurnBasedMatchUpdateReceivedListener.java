package com.google.android.gms.games.multiplayer.turnbased;

/** Stand-in for Play Games' old turn-based match listener, as NativeSdkCallbacks implements it. */
public interface OnTurnBasedMatchUpdateReceivedListener {
    void onTurnBasedMatchReceived(TurnBasedMatch match);

    void onTurnBasedMatchRemoved(String matchId);
}
