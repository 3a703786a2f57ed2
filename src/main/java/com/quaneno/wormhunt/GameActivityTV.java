/*
 * Sets up the TV game activity: after the base setup it starts Firebase analytics with the package
 * name, initializes Facebook from the app ID resource and the other services, installs AdMob with
 * the three ad unit IDs from resources, and then queues StartupTask on the main looper.
 */
package com.quaneno.wormhunt;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.quaneno.advertise.AdMob;
import com.quaneno.age.AgeHelper;
import com.quaneno.analytics.AgeFirebaseAnalytics;

import game.BaseGameActivity;
import startup.StartupTask;

/**
 * Starts up like GameActivity, but without Loader.Start or the remote ad config.
 */
public class GameActivityTV extends BaseGameActivity {
    static {
        // Runs when the class loads, so the native library is loaded before any native method is
        // called.
        System.loadLibrary("WormHunt");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        String pkgName = AgeHelper.getPackageName();
        new AgeFirebaseAnalytics(getApplication(), pkgName);

        Resources resources = getResources();
        String facebookAppId = resources.getString(R.string.facebook_app_id);
        initFacebook(facebookAppId);
        // Keeps the same order as GameActivity, with Facebook initialized before the other
        // services.
        initServices();

        String interstitialId = resources.getString(R.string.AdMobAdInterstitialId);
        String rewardedId = resources.getString(R.string.AdMobAdRewardedId);
        String bannerId = resources.getString(R.string.AdMobAdBannerId);
        // TV builds always use AdMob.
        advertise = new AdMob(this, pkgName, true, interstitialId, rewardedId, bannerId);

        // StartupTask runs on the main thread after onCreate returns.
        new Handler(Looper.getMainLooper()).post(new StartupTask(getApplication()));
    }
}
