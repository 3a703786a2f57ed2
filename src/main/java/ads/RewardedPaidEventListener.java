/*
 * Reports revenue from a paid rewarded-ad impression, tagged "AdMob" and "REWARDED", reaching the
 * ad through the load listener's admob reference.
 */
package ads;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.quaneno.advertise.AdvertiseBase;

public final class RewardedPaidEventListener implements OnPaidEventListener {
    public final RewardedAdLoadListener rewardedListener;

    public RewardedPaidEventListener(RewardedAdLoadListener rewardedListener) {
        this.rewardedListener = rewardedListener;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        // Example: 1500000 micros becomes 1.5 currency units.
        double value = adValue.getValueMicros() / 1E06;
        long valueMicros = adValue.getValueMicros();
        String currencyCode = adValue.getCurrencyCode();
        // admob.rewardedAd is read when the event fires, so the values come from whichever ad is
        // stored there at that moment.
        String mediationAdapterClassName = rewardedListener.admob.rewardedAd.getResponseInfo().getMediationAdapterClassName();
        String adUnitId = rewardedListener.admob.rewardedAd.getAdUnitId();
        int precisionType = adValue.getPrecisionType();
        AdvertiseBase.payRevenueForAd(mediationAdapterClassName, "AdMob", currencyCode, value, valueMicros, "", adUnitId, "REWARDED", "", precisionType);
    }
}
