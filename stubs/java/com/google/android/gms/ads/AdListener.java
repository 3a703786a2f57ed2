package com.google.android.gms.ads;

/** Stand-in for the AdMob SDK's AdListener: what a banner (AdView) reports. */
public abstract class AdListener {
    /**
     * Abstract here; AdMob's AdListener methods have empty bodies.
     */
    public abstract void onAdClicked();

    public abstract void onAdClosed();

    public abstract void onAdFailedToLoad(LoadAdError error);

    public abstract void onAdLoaded();

    public abstract void onAdOpened();
}
