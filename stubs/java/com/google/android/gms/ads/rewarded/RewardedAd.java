package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.FullScreenAd;

/** Stand-in for the AdMob SDK's RewardedAd: a full-screen ad that grants a reward when shown. */
public final class RewardedAd extends FullScreenAd {
    private RewardedAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(String adUnitId, RewardedAdLoadCallback callback) {
        load(new RewardedAd(adUnitId), callback);
    }
}
