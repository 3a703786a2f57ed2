/*
 * Receives the result of one interstitial load for an AdMob owner. A loaded ad is stored on the
 * owner with a revenue listener, described and marked ready. A failure schedules a fresh load on
 * the main thread three seconds later, and that load gets its own holder, so retries repeat until
 * one succeeds.
 */
package com.quaneno.advertise;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/** The interstitial's load callback: keeps the loaded ad for its owner, or retries 3 s after a failure. */
public final class AdMobAdHolder extends InterstitialAdLoadCallback {
	public final AdMob owner;

	public AdMobAdHolder(AdMob owner) {
		this.owner = owner;
	}

	@Override
	public void onAdFailedToLoad(LoadAdError loadAdError) {
		AdvertiseBase.log("onInterstitialAdFailedToLoad (" + loadAdError + ")");
		// Retries are spaced 3000 ms apart rather than run at once. Because loadInterstitialAd
		// reads the unit id when it runs, a retry picks up a changed id.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				AdMob.loadInterstitialAd(owner);
			}
		}, 3000L);
	}

	@Override
	public void onAdLoaded(InterstitialAd interstitialAd) {
		owner.interstitialAd = interstitialAd;
		owner.interstitialAd.setOnPaidEventListener(new AdMobPaidEventListener(this));
		// The adapter class name and response id are joined with " : ", and native code reads the
		// result as the interstitial description.
		String description = interstitialAd.getResponseInfo().getMediationAdapterClassName() + " : " + interstitialAd.getResponseInfo().getResponseId();
		AdvertiseBase.log("onInterstitialAdLoaded " + description);
		owner.interstitialDescription = description;
		// The ready flag is set last, after the ad and its description are stored on the owner.
		owner.interstitialReady = true;
	}
}
