package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.FullScreenAd;

/** Stand-in for the AdMob SDK's InterstitialAd: a full-screen ad without reward. */
public final class InterstitialAd extends FullScreenAd {
    private InterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(String adUnitId, InterstitialAdLoadCallback callback) {
        load(new InterstitialAd(adUnitId), callback);
    }
}
