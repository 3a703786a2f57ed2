/*
 * Handles the outcome of loading a rewarded ad for one AdMob instance. On failure it posts another
 * load of the same unit to the main thread after three seconds. On success it stores the ad on
 * admob, attaches a revenue listener, and records a description before marking the ad ready.
 */
package ads;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.quaneno.advertise.AdMob;
import com.quaneno.advertise.AdvertiseBase;

public final class RewardedAdLoadListener extends RewardedAdLoadCallback {
    public final AdMob admob;

    public RewardedAdLoadListener(AdMob admob) {
        this.admob = admob;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        AdvertiseBase.log("onRewardedAdFailedToLoad (" + loadAdError + ")");
        // Retry loading the rewarded ad after a delay
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                // The unit id is read when the retry runs, and each new failure schedules another
                // retry, with no count kept in this class.
                AdMob.loadRewardedAd(admob, admob.rewardedAdUnitId);
            }

        }, 3000L);
    }

    @Override
    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
        // Stored first because RewardedPaidEventListener reads admob.rewardedAd through this
        // listener when revenue arrives.
        admob.rewardedAd = rewardedAd;
        admob.rewardedAd.setOnPaidEventListener(new RewardedPaidEventListener(this));
        String description = admob.rewardedAd.getResponseInfo().getMediationAdapterClassName() + " : " + admob.rewardedAd.getResponseInfo().getResponseId();
        AdvertiseBase.log("onRewardedAdLoaded " + description);
        admob.rewardedDescription = description;
        // Readiness is set last, after the ad and its description are stored.
        admob.rewardedReady = true;
    }
}
