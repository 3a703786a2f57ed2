/*
 * Base for ad mediators that connects native code to an ad SDK. Native code calls the static
 * native* entry points, which read or act on the single instance that the constructor registers.
 * Subclasses report results back through the static callback and revenue methods, which forward to
 * native methods. Show requests are posted to the activity's UI thread. The ready flags are
 * volatile so that reads from other threads see writes made on the UI thread.
 */
package com.quaneno.advertise;

import android.app.Activity;
import android.content.res.Resources;
import android.util.Log;

import androidx.annotation.Keep;

import org.json.JSONObject;

public abstract class AdvertiseBase {
	public final class ReadyState{public boolean interstitial = false; public boolean rewarded = false; }

	public static String logPrefix = "";
	public static boolean logEnabled = false;
	public static String logTag = null;
	
	/**
	 * Holds the most recently constructed mediator. While it is null, every static entry point
	 * does nothing, returns false or returns an empty string.
	 */
	public static volatile AdvertiseBase instance = null;

	public volatile boolean interstitialReady = false;
	public volatile boolean rewardedReady = false;
	public String interstitialDescription = "";
	public String rewardedDescription = "";

	public Activity activity = null;

	@Keep
	public static boolean nativeIsRewardedReady(){
		boolean res = (instance != null) && (instance.isRewardedReady2());
		log("(II) Rewarded is ready: " + res);
		return res;
	}
	@Keep
	public static boolean nativeIsInterstitialReady(){
		boolean res = (instance != null) && (instance.isInterstitialReady2());
		log("(II) Interstitial is ready: " + res);
		return res;
	}
	@Keep
	public static String nativeGetRewardedDescription(){
		String res = "";
		// A description is only reported while the matching ready flag is set; otherwise the
		// result is an empty string.
		if (instance != null && instance.rewardedReady){
			res = instance.rewardedDescription;
		}
		log("(II) Rewarded description: " + res);
		return res;
	}
	@Keep
	public static String nativeGetInterstitialAdDescription(){
		String res = "";
		if (instance != null && instance.interstitialReady){
			res = instance.interstitialDescription;
		}
		log("(II) Interstitial description: " + res);
		return res;
	}
	@Keep
	public static void nativeShowRewarded(){
		// run on UI thread
		if (instance != null) {
			try {
				// Posting exceptions, such as a null activity, are logged instead of thrown. The
				// runnable reads instance again when it runs later on the UI thread.
				instance.activity.runOnUiThread(
						new Runnable() {
							public void run() {
								instance.showRewarded2();
							}
						}
				);
			}
			catch (Exception e){
				log("(EE) nativeShowRewarded Exception: " + e);
			}
		}
	}
	@Keep
	public static void nativeShowInterstitial(){
		// run on UI thread
		if (instance != null) {
			try {
				instance.activity.runOnUiThread(
						new Runnable() {
							public void run() {
								instance.showInterstitial2();
							}
						}
				);
			}
			catch (Exception e){
				log("(EE) nativeShowInterstitial Exception: " + e);
			}
		}
	}
	@Keep
	public static void nativeShowBanner(final boolean show){
		// run on UI thread
		if (instance != null) {
			try {
				instance.activity.runOnUiThread(
						new Runnable() {
							public void run() {
								instance.showBanner2(show);
							}
						}
				);
			}
			catch (Exception e){
				log("(EE) nativeShowBanner Exception: " + e);
			}
		}
	}

	/**
	 * The tag and prefix are static, so every message carries the prefix of the last constructed
	 * mediator.
	 */
	public static void log(String msg) {
		if (logEnabled) {
			Log.i(logTag, "(ADS)" + logPrefix + msg);
		}
	}

	public static void rewardedCallback(boolean rewarded){
		nativeRewardedCallback(rewarded);
	}
	public static void interstitialCallback(boolean success){
		nativeInterstitialCallback(success);
	}
	public static void onBannerSizeChanged(int x, int y, int width, int height){
		nativeOnBannerSizeChangedCallback(x, y, width, height);
	}

	/**
	 * Tries the config key first, then the string resource named defRsId in the activity's
	 * package. A null config, a missing key or a missing resource moves on to the next source, and
	 * the result is an empty string rather than null.
	 */
	public static String getConfigString(Activity activity, JSONObject config, String key, String defRsId){
		String res = null;
		try{
			res = config.getString(key);
		}
		catch (Exception e) {} // no warnings here
		if (res == null){
			try{
				Resources resources = activity.getResources();
				int id = resources.getIdentifier(defRsId, "string", activity.getPackageName());
				res = resources.getString(id);
			}
			catch (Exception e) {} // no warnings here
		}
		return res == null ? "" : res;
	}
	public static void payRevenueForAd(
		String adNetwork,
		String sdk,
		String currency,
		double value,
		long valueMicros,
		String country,
		String netId,
		String adUnit,
		String placementName,
		int precision
	){
		// Null strings become empty strings before they reach native code; sdk and the numbers
		// pass through unchanged.
		if (adNetwork == null){ adNetwork = ""; }
		if (currency == null){ currency = ""; }
		if (country == null){ country = ""; }
		if (netId == null){ netId = ""; }
		if (adUnit == null){ adUnit = ""; }
		if (placementName == null){ placementName = ""; }
		nativePayRevenueForAd(adNetwork, sdk, currency, value, valueMicros, country, netId, adUnit, placementName, precision);
	}

	/**
	 * Overwrites the static logging settings and makes this object the instance used by all native
	 * entry points, so constructing a second mediator redirects them.
	 */
	public AdvertiseBase(Activity activity, String tag, String prefix, boolean enableLog){
		logEnabled = enableLog;
		logTag = tag;
		logPrefix = prefix;
		instance = this;
		this.activity = activity;
	}
	public abstract void onPause();
	public abstract void onResume();
	public abstract void onDestroy();

	public abstract void showRewarded2();
	public abstract void showInterstitial2();
	public abstract void showBanner2(boolean show);

	/**
	 * Final, so subclasses change readiness only by writing the fields.
	 */
	public final boolean isRewardedReady2() {
		log("isRewardedReady(" + rewardedReady + ")");
		return rewardedReady;
	}
	public final boolean isInterstitialReady2() {
		log("isInterstitialReady(" + interstitialReady + ")");
		return interstitialReady;
	}
	/* callback */
	private static native void nativeInterstitialCallback(boolean success);
	private static native void nativeRewardedCallback(boolean rewarded);
	private static native void nativeOnBannerSizeChangedCallback(int x, int y, int width, int height);
	/**
	 * Implemented in native code; it receives the values already normalized by payRevenueForAd.
	 */
	private static native void nativePayRevenueForAd(
			String adNetwork,
			String sdk,
			String currency,
			double value,
			long valueMicros,
			String country,
			String netId,
			String adUnit,
			String placementName,
			int precision
	);
}
