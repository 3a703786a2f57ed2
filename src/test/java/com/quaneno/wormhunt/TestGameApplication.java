/*
 * Runs GameApplication's attachBaseContext, then attaches a FirebaseInitProvider registered under
 * the package name plus ".firebaseinitprovider".
 */
package com.quaneno.wormhunt;

import android.content.Context;
import android.content.pm.ProviderInfo;

import com.google.firebase.provider.FirebaseInitProvider;

/** Robolectric runs this for GameApplication; it creates the manifest's provider as Android does. */
public class TestGameApplication extends GameApplication {
    @Override
    protected void attachBaseContext(Context base) {
        // Must run first, because getPackageName() below needs the base context.
        super.attachBaseContext(base);
        ProviderInfo info = new ProviderInfo();
        info.authority = getPackageName() + ".firebaseinitprovider";
        new FirebaseInitProvider().attachInfo(this, info);
    }
}
