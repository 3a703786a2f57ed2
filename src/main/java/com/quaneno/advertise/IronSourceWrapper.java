/*
 * Adapts the ironSource SDK to AdvertiseBase. The constructor registers this object as the
 * rewarded, interstitial and impression listener, initializes the SDK with the app key and
 * requests the first interstitial. SDK callbacks update the shared ready flags and descriptions on
 * the UI thread, report show results to native code, and reload interstitials after a close or a
 * failure. Impression data is forwarded as revenue. Rewarded readiness follows the SDK's
 * availability events, and a reward earned during playback is reported when the video closes.
 */
package com.quaneno.advertise;

import android.app.Activity;
import android.os.Handler;

import androidx.annotation.Keep;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import org.json.JSONObject;

public class IronSourceWrapper
		extends AdvertiseBase
		implements
				RewardedVideoListener,
				InterstitialListener,
				ImpressionDataListener
{
	/**
	 * Set when a reward arrives, then consumed and reset when the rewarded video closes; it is
	 * written only on the UI thread.
	 */
	public boolean rewardEarned = false;

	@Override
	public final void onPause(){
		log("onPause");
		IronSource.onPause(activity);
	}
	@Override
	public final void onResume(){
		log("onResume");
		IronSource.onResume(activity);
	}
	@Override
	public final void onDestroy(){
		// unsupported
	}
	@Override
	public final void showBanner2(boolean show) { // TODO: banner
		log("showBanner(" + (show ? "show" : "hide") + ") : unsupported yet");
	}
	@Override
	public final void showInterstitial2(){
		log("showInterstitial( our:" + isInterstitialReady2() +" their:" + IronSource.isInterstitialReady() + ")");
		// Readiness is checked with the SDK, and the local flag is only logged. When nothing is
		// ready, the call does nothing and no callback fires.
		if (IronSource.isInterstitialReady()){
			IronSource.showInterstitial();
		}
	}
	@Override
	public final void showRewarded2(){
		log("showRewarded(our:" + isRewardedReady2() + " their:" + IronSource.isRewardedVideoAvailable() +")");
		// As with interstitials, only SDK availability decides whether the video is shown.
		if (IronSource.isRewardedVideoAvailable()){
			IronSource.showRewardedVideo();
		}
	}


	@Override
	public final void onImpressionSuccess(ImpressionData data) {
		double value = data.getRevenue();
		// Revenue is always reported as USD with precision 0. The micro value is truncated to int,
		// so 0.5 gives 500000.
		payRevenueForAd(
				data.getAdNetwork(),
				"ironSource",
				"USD",
				value,
				(int)(value * 1000000),
				data.getCountry(),
				data.getInstanceName(),
				data.getAdUnit(),
				data.getPlacement(),
				0
		);
	}
	@Override
	public final void onInterstitialAdReady() {
		log("onInterstitialAdReady");
		activity.runOnUiThread(
				new Runnable() {
					public void run() {
						interstitialDescription = "";
						interstitialReady = true;
					}
				}
		);
	}
	@Override
	public final void onInterstitialAdClosed() {
		log("onInterstitialAdClosed");
		activity.runOnUiThread(
				new Runnable() {
					public void run() {
						// Success is reported first; then readiness is cleared and the next
						// interstitial is requested.
						interstitialCallback(true);
						interstitialDescription = "";
						interstitialReady = false;
						IronSource.loadInterstitial();
					}
				}
		);
	}
	@Override
	public final void onInterstitialAdOpened() {
		log("onInterstitialAdOpened");
	}
	@Override
	public final void onInterstitialAdLoadFailed(IronSourceError error) {
		log("onInterstitialAdLoadFailed " + error);
		activity.runOnUiThread(
				new Runnable() {
					public void run() {
						interstitialDescription = "";
						interstitialReady = false;
						// The Handler is created on the UI thread, so the retry also runs there
						// after 3000 ms. Each load failure schedules one retry, so repeated
						// failures keep retrying every three seconds.
						Handler handler = new Handler();
						final Runnable r = new Runnable() {
							public void run() {
								interstitialDescription = "";
								interstitialReady = false;
								IronSource.loadInterstitial();
							}
						};
						handler.postDelayed(r, 3000);
					}
				}
		);
	}

	@Override
	public final void onInterstitialAdClicked() {
		log("onInterstitialAdClicked");
	}
	@Override
	public final void onRewardedVideoAdStarted() {
		log("onRewardedVideoAdStarted");
	}
	@Override
	public final void onRewardedVideoAdEnded() {
		log("onRewardedVideoAdEnded");
	}
	@Override
	public final void onRewardedVideoAdClosed() {
		log("onRewardedVideoAdClosed()");
		activity.runOnUiThread(
				new Runnable() {
					public void run() {
						// Reports whether a reward arrived during playback, then resets the flag
						// for the next video.
						rewardedCallback(rewardEarned);
						rewardEarned = false;
					}
				}
		);
	}
	@Override
	public final void onRewardedVideoAdOpened() {
		log("onRewardedVideoAdOpened");
	}
	@Override
	public final void onRewardedVideoAvailabilityChanged(final boolean available) {
		log("onRewardedVideoAvailabilityChanged " + available);
		activity.runOnUiThread(
				new Runnable() {
					public void run() {
						rewardedDescription = "";
						// rewardedReady mirrors SDK availability; nothing else in this class sets
						// it.
						rewardedReady = available;
					}
				}
		);
	}
	@Override
	public final void onRewardedVideoAdShowFailed(IronSourceError error) {
		log("onRewardedVideoAdShowFailed " + error);
	}
	@Override
	public final void onRewardedVideoAdRewarded(Placement placement) {
		log("onRewardedVideoAdRewarded " + placement);
		activity.runOnUiThread(
				new Runnable() {
					public void run() {
						rewardEarned = true;
					}
				}
		);
	}
	@Override
	public final void onRewardedVideoAdClicked(Placement placement) {}
	@Override
	public final void onInterstitialAdShowFailed(IronSourceError error) {
		log("onInterstitialAdShowFailed " + error);
		activity.runOnUiThread(
				new Runnable() {
					public void run() {
						// A failed show reports false to native code, clears readiness and
						// requests a new interstitial immediately, without the delay used after
						// load failures.
						interstitialCallback(false);
						interstitialDescription = "";
						interstitialReady = false;
						IronSource.loadInterstitial();
					}
				});
	}
	@Keep
	public IronSourceWrapper(Activity activity, String tag, boolean enableLog, JSONObject config){
		super(activity, tag, "(IronSource) ", enableLog);
		////////////////////////////////////////////////////////////////////////////////////////////
		// Preparing
		// - appKey
		String appKey = getConfigString(activity, config, "appKey", "IronSourceAppKey");
		// SdkConfig
		IronSource.setRewardedVideoListener(this);
		IronSource.setInterstitialListener(this);
		IronSource.addImpressionDataListener(this);
		// The app key comes from the config key appKey, falling back to the IronSourceAppKey
		// string resource, or is empty.
		IronSource.init(activity, appKey);
		// Asking for first interstitial ad
		interstitialDescription = "";
		interstitialReady = false;
		// Only this first interstitial is requested here; later loads come from the close and
		// failure callbacks.
		IronSource.loadInterstitial();
	}
}
