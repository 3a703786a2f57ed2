package com.google.android.gms.ads;

/** Stand-in for the AdMob SDK's AdLoadCallback: the answer to a full-screen ad's load. */
public abstract class AdLoadCallback<T> {
    /**
     * Abstract here, not empty as in AdMob.
     */
    public abstract void onAdLoaded(T ad);

    public abstract void onAdFailedToLoad(LoadAdError error);
}
