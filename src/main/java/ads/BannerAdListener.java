/*
 * Logs each banner ad lifecycle callback and, when a banner finishes loading, records that fact
 * and reports where the banner sits on screen. Two AdMob objects are involved: adMob supplies the
 * banner view and its visibility flag, while layoutAdMob receives the loaded flag and is
 * registered for later layout changes of that view.
 */
package ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.quaneno.advertise.AdMob;
import com.quaneno.advertise.AdvertiseBase;

public final class BannerAdListener extends AdListener {
    public final AdMob adMob;
    public final AdMob layoutAdMob;

    public BannerAdListener(AdMob adMob, AdMob layoutAdMob) {
        this.adMob = adMob;
        this.layoutAdMob = layoutAdMob;
    }

    @Override
    public final void onAdClicked() {
        AdvertiseBase.log("onBannerAdClicked()");
    }

    @Override
    public final void onAdClosed() {
        AdvertiseBase.log("onBannerAdClosed()");
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        AdvertiseBase.log("onBannerAdFailedToLoad(" + loadAdError + ")");
    }

    @Override
    public final void onAdLoaded() {
        AdvertiseBase.log("onBannerAdLoaded()");
        // Set before the visibility check, so a banner that loads while hidden is still recorded
        // as loaded.
        layoutAdMob.bannerLoaded = true;
        if (adMob.bannerVisible) {
            // Later size or position changes of the banner view are delivered to layoutAdMob
            // rather than reported here.
            adMob.bannerView.addOnLayoutChangeListener(layoutAdMob);
            int[] location = new int[2];
            adMob.bannerView.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            // Example: a banner at screen position (0, 1800) that is 1080 by 150 is reported as 0,
            // 1800, 1080, 1950.
            int width = adMob.bannerView.getWidth();
            int height = adMob.bannerView.getHeight();
            // Reports the banner bounds as left, top, right, bottom
            AdvertiseBase.onBannerSizeChanged(left, top, width + left, height + top);
        }
    }

    @Override
    public final void onAdOpened() {
        AdvertiseBase.log("onBannerAdOpened()");
    }
}
