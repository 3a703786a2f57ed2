package com.google.android.gms.games.multiplayer;

/** Stand-in for Play Games' old invitation listener, as NativeSdkCallbacks implements it. */
public interface OnInvitationReceivedListener {
    void onInvitationReceived(Invitation invitation);

    void onInvitationRemoved(String invitationId);
}
