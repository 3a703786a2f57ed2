/*
 * When the application starts, it reads the AppMetrica key from string resources and creates an
 * AgeAppMetricaAnalytics with the application and its package name.
 */
package com.quaneno.wormhunt;

import android.app.Application;
import android.content.res.Resources;

import com.quaneno.analytics.AgeAppMetricaAnalytics;

public class GameApplication extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();

        Resources resources = getResources();
        String appMetricaKey = resources.getString(R.string.AppMetricaKey);

        String pkgName = getPackageName();
        new AgeAppMetricaAnalytics(this, pkgName, appMetricaKey);
    }
}
