package com.google.android.gms.ads;

/** Stand-in for the AdMob SDK's FullScreenContentCallback: a shown full-screen ad opens, then is dismissed. */
public abstract class FullScreenContentCallback {
    /**
     * Abstract here; AdMob's methods have empty bodies.
     */
    public abstract void onAdShowedFullScreenContent();

    public abstract void onAdDismissedFullScreenContent();
}
