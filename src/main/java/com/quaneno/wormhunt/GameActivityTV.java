package com.quaneno.wormhunt;

import android.app.Application;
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
        System.loadLibrary("WormHunt");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        String pkgName = AgeHelper.getPackageName();
        new AgeFirebaseAnalytics(getApplication(), pkgName);

        Resources resources = getResources();
        String faceboolkAppId = resources.getString(R.string.facebook_app_id);
        initFacebook(faceboolkAppId);
        String bgCommons2AppId = resources.getString(R.string.AppMetricaKey);
        initServices();

        String AdMobAdInterstitialId = resources.getString(R.string.AdMobAdInterstitialId);
        String AdMobAdRewardedId = resources.getString(R.string.AdMobAdRewardedId);
        String AdMobAdBannerId = resources.getString(R.string.AdMobAdBannerId);
        String age_app_id = AgeHelper.getPackageName() ;
        // TV builds always use AdMob.
        advertise = new AdMob(this, age_app_id, true, AdMobAdInterstitialId, AdMobAdRewardedId, AdMobAdBannerId);

        Application application = this.getApplication();
        Handler mHandler = new Handler(Looper.getMainLooper());
        // StartupTask runs on the main thread after onCreate returns.
        mHandler.post(new StartupTask(application));
    }
}
