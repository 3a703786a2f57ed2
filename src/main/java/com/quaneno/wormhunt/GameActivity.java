/*
 * Starts the game's activity: the native library loads with the class, then onCreate brings up the
 * loader, the base activity, analytics, Facebook and services. It then chooses an ad provider and
 * posts a startup task to the main thread. A non-empty SDK name from the config creates a
 * mediator; an empty name, no mediator or any failure leaves AdMob built from string resources.
 */
package com.quaneno.wormhunt;

import a6.e;
import a6.i_2;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.android.support.Loader;
import com.quaneno.advertise.AdMob;
import com.quaneno.advertise.AdvertiseFactory;
import com.quaneno.age.AgeHelper;
import com.quaneno.analytics.AgeFirebaseAnalytics;

import game.BaseGameActivity;
import startup.StartupTask;

public class GameActivity extends BaseGameActivity {
    static {
        System.loadLibrary("WormHunt");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Loader.Start(this);

        super.onCreate(savedInstanceState);

        String pkgName = AgeHelper.getPackageName();

        new AgeFirebaseAnalytics(getApplication(), pkgName);

        Resources resources = getResources();
        String facebookAppId = resources.getString(R.string.facebook_app_id);
        initFacebook(facebookAppId);
        initServices();

        // the ad SDK may be chosen by remote config; AdMob is the fallback
        boolean hasAdMediator = false;
        try {
            // A failure getting the config is reported with code 10, while a failure reading the
            // key is only printed.
            e adsConfig = m4.e.c().b(i_2.class).c();
            if (adsConfig != null) {
                try {
                    // TV devices read a separate key, so they can use a different SDK.
                    String sdkName = adsConfig.c(AgeHelper.isTV() ? "ads_sdk_AndroidTV" : "ads_sdk_Android");
                    if (!sdkName.isEmpty()) {
                        initMediation();
                        AdvertiseFactory.createMediator(sdkName);
                        // Counts as success only if createMediator left advertise set; otherwise
                        // AdMob below replaces it.
                        hasAdMediator = advertise != null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            reportError(10, e);
            e.printStackTrace();
        }

        if (!hasAdMediator) {
            String interstitialId = resources.getString(R.string.AdMobAdInterstitialId);
            String rewardedId = resources.getString(R.string.AdMobAdRewardedId);
            String bannerId = resources.getString(R.string.AdMobAdBannerId);
            advertise = new AdMob(this, pkgName, true, interstitialId, rewardedId, bannerId);
        }

        // Posting to the main looper runs StartupTask after onCreate returns rather than inside
        // it.
        new Handler(Looper.getMainLooper()).post(new StartupTask(getApplication()));
    }
}
