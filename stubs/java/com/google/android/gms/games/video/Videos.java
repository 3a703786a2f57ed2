package com.google.android.gms.games.video;

/** Stand-in for Play Games' old video recording API: the listener NativeSdkCallbacks implements. */
public interface Videos {
    interface CaptureOverlayStateListener {
        void onCaptureOverlayStateChanged(int overlayState);
    }
}
