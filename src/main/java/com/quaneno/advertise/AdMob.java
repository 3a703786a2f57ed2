/*
 * Drives three ad formats for native code through the AdvertiseBase hooks. The constructor
 * initializes the ads SDK, starts loading an interstitial and a rewarded ad, then configures and
 * loads a banner. Load callbacks (AdMobAdHolder, RewardedAdLoadListener, BannerAdListener) later
 * set the ready or loaded flags. A show call acts only when its ready flag is set. Dismissal then
 * clears that flag, reports to native code and starts the next load, so each format holds at most
 * one loaded ad at a time. Banner visibility and screen bounds reach native code through
 * showBanner2 and onLayoutChange.
 */
package com.quaneno.advertise;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;

import ads.BannerAdListener;
import ads.BannerPaidEventListener;
import ads.RewardedAdLoadListener;

/** The default mediator: loads an interstitial, a rewarded ad and a banner, and shows them for native code. */
public class AdMob extends AdvertiseBase implements View.OnLayoutChangeListener {
	public AdView bannerView;
	public boolean bannerLoaded = false;
	public boolean bannerVisible = false;
	public RewardedAd rewardedAd;
	/**
	 * Kept as a field because every reload reads it at call time, so a changed id takes effect on
	 * the next load.
	 */
	public String rewardedAdUnitId;
	public InterstitialAd interstitialAd;
	public String interstitialAdUnitId;
	/** Set when the rewarded ad being shown grants its reward. */
	private boolean rewardEarned;

	public AdMob(Activity activity, String tag, boolean enableLog, String interstitialId, String rewardedId, String bannerId) {
		super(activity, tag, "(AdMob) ", enableLog);
		MobileAds.initialize(activity);
		interstitialAdUnitId = interstitialId;
		rewardedAdUnitId = rewardedId;
		loadInterstitialAd(this);
		loadRewardedAd(this, rewardedId);
		bannerView = new AdView(activity);
		bannerView.setAdUnitId(bannerId);
		bannerView.setAdListener(new BannerAdListener(this, this));
		bannerView.setOnPaidEventListener(new BannerPaidEventListener(this));
		bannerView.setAdSize(AdSize.BANNER);
		bannerView.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * Static, with the owner passed in, so code outside an AdMob instance can start a load, such
	 * as a failed-load retry.
	 */
	public static void loadRewardedAd(AdMob admob, String adUnitId) {
		RewardedAd.load(admob.activity, adUnitId, new AdRequest.Builder().build(), new RewardedAdLoadListener(admob));
	}

	public static void loadInterstitialAd(AdMob admob) {
		// The unit id is read from the owner when the call runs, not at construction. A retry
		// therefore uses whatever interstitialAdUnitId holds by then.
		InterstitialAd.load(admob.activity, admob.interstitialAdUnitId, new AdRequest.Builder().build(), new AdMobAdHolder(admob));
	}

	@Override
	public void showInterstitial2() {
		log("showInterstitial(" + interstitialReady + ")");
		// When no ad is ready the call only logs, and native code gets no interstitial callback at
		// all.
		if (interstitialReady) {
			// A new Dismissal is created for each show, so its rewarded flag always matches the ad
			// being shown.
			interstitialAd.setFullScreenContentCallback(new Dismissal(false));
			interstitialAd.show(activity);
		}
	}

	@Override
	public void showRewarded2() {
		log("showRewarded(" + rewardedReady + ")");
		if (rewardedReady) {
			// Reset before every show so that a reward earned during an earlier show cannot leak
			// into this dismissal's report.
			rewardEarned = false;
			rewardedAd.setFullScreenContentCallback(new Dismissal(true));
			rewardedAd.show(activity, new OnUserEarnedRewardListener() {
				@Override
				public void onUserEarnedReward(RewardItem rewardItem) {
					rewardEarned = true;
				}
			});
		}
	}

	@Override
	public void showBanner2(boolean show) {
		log("showBanner(" + show + ")");
		bannerVisible = show;
		// A null parent means the view is not yet attached. Adding it only then keeps repeated
		// show(true) calls from adding the banner twice.
		if (show && bannerView.getParent() == null) {
			activity.addContentView(bannerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		}
		// Until the banner loads, BannerAdListener adds this listener when it does.
		if (bannerLoaded) {
			bannerView.addOnLayoutChangeListener(this);
		}
		// GONE, not INVISIBLE, so a hidden banner takes no layout space. The view stays attached
		// for the next show.
		bannerView.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	/** Reports the banner's screen bounds as left, top, right, bottom. */
	@Override
	public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		// The left and top arguments are relative to the parent, so the screen origin comes from
		// getLocationOnScreen, and width and height come from the differences. For example, a
		// 320x50 banner at screen (0, 420) reports 0, 420, 320, 470.
		int[] at = new int[2];
		view.getLocationOnScreen(at);
		onBannerSizeChanged(at[0], at[1], at[0] + right - left, at[1] + bottom - top);
	}

	@Override
	public void onPause() {
		// The mediator only forwards lifecycle events to the banner; the full-screen ads get none.
		bannerView.pause();
	}

	@Override
	public void onResume() {
		bannerView.resume();
	}

	@Override
	public void onDestroy() {
		bannerView.destroy();
	}

	/** A shown ad's end: native code hears of it, the ready flag drops, the next ad loads. */
	private final class Dismissal extends FullScreenContentCallback {
		private final boolean rewarded;

		Dismissal(boolean rewarded) {
			this.rewarded = rewarded;
		}

		@Override
		public void onAdShowedFullScreenContent() {
			log(rewarded ? "onRewardedAdShowed()" : "onInterstitialAdShowed()");
		}

		@Override
		public void onAdDismissedFullScreenContent() {
			log(rewarded ? "onRewardedAdDismissed()" : "onInterstitialAdDismissed()");
			if (rewarded) {
				rewardedReady = false;
				// Reports whether the reward listener fired during this show. A close before the
				// reward reports false.
				rewardedCallback(rewardEarned);
				loadRewardedAd(AdMob.this, rewardedAdUnitId);
			} else {
				interstitialReady = false;
				// Interstitial dismissals always report true. A show skipped while not ready
				// reports nothing.
				interstitialCallback(true);
				loadInterstitialAd(AdMob.this);
			}
		}
	}
}
