/*
 * Reports the revenue of a paid interstitial ad to the shared revenue reporter, reading value and
 * currency from the event and the adapter class name and ad unit id from
 * holder.owner.interstitialAd.
 */
package com.quaneno.advertise;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

public final class AdMobPaidEventListener implements OnPaidEventListener {
	public final AdMobAdHolder holder;

	public AdMobPaidEventListener(AdMobAdHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void onPaidEvent(AdValue adValue) {
		// The micro units are divided by one million, so 2500 micros becomes 0.0025.
		double value = ((double) adValue.getValueMicros()) / 1000000;
		long valueMicros = adValue.getValueMicros();
		String currencyCode = adValue.getCurrencyCode();
		String netClassName = holder.owner.interstitialAd.getResponseInfo().getMediationAdapterClassName();
		String adUnitId = holder.owner.interstitialAd.getAdUnitId();
		int precisionInt = adValue.getPrecisionType();
		AdvertiseBase.payRevenueForAd(
				netClassName,
				"AdMob",
				currencyCode,
				value,
				valueMicros,
				"",
				adUnitId,
				"INTERSTITIAL",
				"",
				precisionInt
		);
	}
}
