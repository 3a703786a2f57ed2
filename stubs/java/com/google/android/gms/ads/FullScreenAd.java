package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * Stand-in for what the AdMob SDK's full-screen ads (RewardedAd, InterstitialAd) share: shown, an
 * ad opens, reports one paid event, grants its reward (if any), then is dismissed.
 */
public abstract class FullScreenAd {
    private final String adUnitId;
    private final ResponseInfo responseInfo = new ResponseInfo();
    private OnPaidEventListener paidListener;
    private FullScreenContentCallback contentCallback;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    protected static <T extends FullScreenAd> void load(T ad, AdLoadCallback<T> callback) {
        MobileAds.load(ad.getAdUnitId(), () -> callback.onAdLoaded(ad), callback::onAdFailedToLoad);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        paidListener = listener;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        contentCallback = callback;
    }

    /** Shows the ad (show(Activity, ...) of each format); reward is null for an ad without reward. */
    protected void present(OnUserEarnedRewardListener reward) {
        // A null content callback throws NullPointerException here, though AdMob shows ads without
        // one; every callback runs at once, inside show.
        contentCallback.onAdShowedFullScreenContent();
        if (paidListener != null) {
            paidListener.onPaidEvent(MobileAds.IMPRESSION);
        }
        if (reward != null) {
            reward.onUserEarnedReward(new RewardItem() {
            });
        }
        contentCallback.onAdDismissedFullScreenContent();
    }
}
