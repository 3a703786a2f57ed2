package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.ArrayList;

/**
 * Stand-in for the ironSource SDK's entry point. Initialized with an app key, it has a rewarded video
 * (the next loads as one closes) and answers interstitial loads ready, on the main looper. A show
 * plays the listener events in order with one impression; it fails if nothing is ready or paused.
 */
public final class IronSource {
    private static final Handler main = new Handler(Looper.getMainLooper());
    private static final ArrayList<ImpressionDataListener> impressionListeners = new ArrayList<>();
    private static RewardedVideoListener rewardedListener;
    private static InterstitialListener interstitialListener;
    private static boolean initialized;
    private static boolean paused;
    private static boolean interstitialReady;
    private static boolean rewardedAvailable;

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedListener = listener;
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void addImpressionDataListener(ImpressionDataListener listener) {
        impressionListeners.add(listener);
    }

    /** An empty app key leaves the SDK uninitialized: no video is available, loads fail. */
    public static void init(Activity activity, String appKey) {
        initialized = !appKey.isEmpty();
        main.post(IronSource::reportVideo);
    }

    public static void onPause(Activity activity) {
        paused = true;
    }

    public static void onResume(Activity activity) {
        paused = false;
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedAvailable;
    }

    public static void loadInterstitial() {
        main.post(() -> {
            // Every load is ready once initialized; the SDK's loads can also fail for lack of an
            // ad.
            interstitialReady = initialized;
            if (initialized) {
                interstitialListener.onInterstitialAdReady();
            } else {
                interstitialListener.onInterstitialAdLoadFailed(new IronSourceError(508, "load before init"));
            }
        });
    }

    public static void showInterstitial() {
        if (!interstitialReady || paused) {
            interstitialListener.onInterstitialAdShowFailed(showError());
            return;
        }
        interstitialReady = false;
        // Opened, impression and closed all come within this call; in the SDK the close waits for
        // the user to dismiss the ad.
        interstitialListener.onInterstitialAdOpened();
        impression("interstitial", "DefaultInterstitial");
        interstitialListener.onInterstitialAdClosed();
    }

    public static void showRewardedVideo() {
        if (!rewardedAvailable || paused) {
            rewardedListener.onRewardedVideoAdShowFailed(showError());
            return;
        }
        // The whole video plays out within this call with the reward always before the close; in
        // the SDK these follow the user, and the reward may arrive after the close.
        rewardedListener.onRewardedVideoAvailabilityChanged(rewardedAvailable = false);
        rewardedListener.onRewardedVideoAdOpened();
        impression("rewarded_video", "DefaultRewardedVideo");
        rewardedListener.onRewardedVideoAdStarted();
        rewardedListener.onRewardedVideoAdEnded();
        rewardedListener.onRewardedVideoAdRewarded(new Placement("DefaultRewardedVideo"));
        rewardedListener.onRewardedVideoAdClosed();
        main.post(IronSource::reportVideo);
    }

    private static void reportVideo() {
        rewardedListener.onRewardedVideoAvailabilityChanged(rewardedAvailable = initialized);
    }

    private static IronSourceError showError() {
        return new IronSourceError(509, paused ? "activity paused" : "no ad to show");
    }

    private static void impression(String adUnit, String placement) {
        for (ImpressionDataListener listener : impressionListeners) {
            listener.onImpressionSuccess(new ImpressionData(adUnit, placement));
        }
    }
}
