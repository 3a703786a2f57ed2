/*
 * Forwards Google Play Games services callbacks to native code. One class implements the
 * connection, API result, invitation, turn-based match, real-time room, message-sent and video
 * capture overlay listener interfaces. Every method is declared native, so its body comes from a
 * JNI implementation. No fields are kept, so any state lives on the native side. The native
 * library with matching symbols must be loaded before any callback fires, or the call throws
 * UnsatisfiedLinkError.
 */
package com.google.android.gms.games;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMultiplayer;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;
import com.google.android.gms.games.multiplayer.turnbased.OnTurnBasedMatchUpdateReceivedListener;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;
import com.google.android.gms.games.video.Videos;

import java.util.List;

/**
 * Because this class implements every one of these interfaces, a single instance can be passed
 * wherever any of these listener types is expected.
 */
public class NativeSdkCallbacks implements
  ResultCallback<Result>,
  GoogleApiClient.ConnectionCallbacks,
  GoogleApiClient.OnConnectionFailedListener,
  OnInvitationReceivedListener,
  OnTurnBasedMatchUpdateReceivedListener,
  RoomUpdateListener,
  Videos.CaptureOverlayStateListener,
  RealTimeMessageReceivedListener,
  RoomStatusUpdateListener,
  RealTimeMultiplayer.ReliableMessageSentCallback {
  /**
   * This receives the outcome of any pending call whose result callback is this object, typed only
   * as Result, so the native side has to check the concrete type to know which call finished.
   */
  native public void onResult(Result result);
  native public void onConnected(Bundle connectionHint);
  native public void onConnectionSuspended(int cause);
  native public void onConnectionFailed(ConnectionResult connectionResult);
  native public void onInvitationReceived(Invitation invitation);
  native public void onInvitationRemoved(String invitationId);
  native public void onTurnBasedMatchReceived(TurnBasedMatch match);
  native public void onTurnBasedMatchRemoved(String matchId);
  native public void onRoomCreated(int statusCode, Room room);
  native public void onJoinedRoom(int statusCode, Room room);
  native public void onLeftRoom(int statusCode, String roomId);
  native public void onCaptureOverlayStateChanged(int overlayState);
  /**
   * This implements ReliableMessageSentCallback, and tokenId matches this report to the token
   * returned when the reliable message was sent.
   */
  native public void onRealTimeMessageSent(int statusCode, int tokenId, String roomId);
  native public void onRealTimeMessageReceived(RealTimeMessage realTimeMessage);

  /**
   * The RoomStatusUpdateListener methods start here, and the peer ID lists reach native code as
   * Java List objects.
   */
  native public void onPeerDeclined(Room room, List<String> peerIds);
  native public void onPeerInvitedToRoom(Room room, List<String> peerIds);
  native public void onPeerJoined(Room room, List<String> peerIds);
  native public void onPeerLeft(Room room, List<String> peerIds);
  native public void onConnectedToRoom(Room room);
  native public void onDisconnectedFromRoom(Room room);
  native public void onPeersConnected(Room room, List<String> peerIds);
  native public void onPeersDisconnected(Room room, List<String> peerIds);
  native public void onP2PConnected(String participantId);
  native public void onP2PDisconnected(String participantId);
  native public void onRoomAutoMatching(Room room);
  /**
   * This belongs to RoomUpdateListener and carries a status code, unlike the room status callbacks
   * around it.
   */
  native public void onRoomConnected(int statusCode, Room room);
  native public void onRoomConnecting(Room room);
}
