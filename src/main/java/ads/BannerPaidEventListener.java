/*
 * Reports revenue from a paid banner impression to AdvertiseBase.payRevenueForAd, tagged "AdMob"
 * and "BANNER", taking the adapter class name and ad unit id from the shared banner view.
 */
package ads;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.quaneno.advertise.AdMob;
import com.quaneno.advertise.AdvertiseBase;

public final class BannerPaidEventListener implements OnPaidEventListener {
    public final AdMob adMob;

    public BannerPaidEventListener(AdMob admob) {
        this.adMob = admob;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        // Micros are divided by one million to give currency units, so 2500 micros becomes 0.0025;
        // both forms are passed on.
        double value = adValue.getValueMicros() / 1E06;
        long valueMicros = adValue.getValueMicros();
        String currencyCode = adValue.getCurrencyCode();
        String mediationAdapterClassName = adMob.bannerView.getResponseInfo().getMediationAdapterClassName();
        String adUnitId = adMob.bannerView.getAdUnitId();
        int precisionType = adValue.getPrecisionType();
        // Empty strings fill the argument slots that have no value for banners.
        AdvertiseBase.payRevenueForAd(mediationAdapterClassName, "AdMob", currencyCode, value, valueMicros, "", adUnitId, "BANNER", "", precisionType);
    }
}
