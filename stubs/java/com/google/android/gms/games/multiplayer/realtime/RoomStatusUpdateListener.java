package com.google.android.gms.games.multiplayer.realtime;

import java.util.List;

/** Stand-in for Play Games' old room status listener: the methods NativeSdkCallbacks lists under it. */
public interface RoomStatusUpdateListener {
    void onPeerDeclined(Room room, List<String> peerIds);

    void onPeerInvitedToRoom(Room room, List<String> peerIds);

    void onPeerJoined(Room room, List<String> peerIds);

    void onPeerLeft(Room room, List<String> peerIds);

    void onConnectedToRoom(Room room);

    void onDisconnectedFromRoom(Room room);

    void onPeersConnected(Room room, List<String> peerIds);

    void onPeersDisconnected(Room room, List<String> peerIds);

    void onP2PConnected(String participantId);

    void onP2PDisconnected(String participantId);

    void onRoomAutoMatching(Room room);

    void onRoomConnected(int statusCode, Room room);

    void onRoomConnecting(Room room);
}
