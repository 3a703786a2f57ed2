/*
 * Base activity for the game. onCreate takes the package name as the log tag, initializes
 * AgeHelper and forwards display-cutout safe insets to it whenever insets are applied. The
 * analytics, services and mediation bridges are created by separate init calls. The chosen
 * mediator arrives later through onMediatorCreated and is stored in advertise. The lifecycle
 * overrides forward to it only once it is set, so events before then are dropped.
 */
package game;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import com.quaneno.advertise.AdvertiseBase;
import com.quaneno.advertise.AdvertiseFactory;
import com.quaneno.age.AgeHelper;
import com.quaneno.analytics.AgeFacebookAnalytics;
import com.quaneno.inapp.InApp;
import com.quaneno.notifications.NotificationHandler;
import com.quaneno.remoteconfig.RemoteConfig;
import com.quaneno.social.Share;

/**
 * The game's activity base: starts the bridges that the native game reaches through static
 * instances, and hands the activity's lifecycle on to the ad mediator.
 */
public class BaseGameActivity extends Activity implements AdvertiseFactory.MediatorCallback {
    public AdvertiseBase advertise;
    public String tag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The package name serves as the log tag passed to every bridge created here and in the
        // init methods.
        tag = getPackageName();
        AgeHelper.init(this, tag);
        getWindow().getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
                // getDisplayCutout exists from API 28 (P). Older devices have no cutout.
                DisplayCutout cutout = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? insets.getDisplayCutout() : null;
                // Insets go to AgeHelper in left, top, right, bottom order; with no cutout, all
                // four are 0.
                AgeHelper.setSafeInsets(cutout == null ? new int[] {0, 0, 0, 0} : new int[] {
                        cutout.getSafeInsetLeft(), cutout.getSafeInsetTop(),
                        cutout.getSafeInsetRight(), cutout.getSafeInsetBottom()});
                // Returning the view's own result keeps its default inset handling; the listener
                // only observes the insets.
                return view.onApplyWindowInsets(insets);
            }
        });
    }

    public void initFacebook(String appId) {
        new AgeFacebookAnalytics(getApplication(), tag, appId);
    }

    public void initServices() {
        new Share(this);
        new RemoteConfig(this, tag);
        new InApp(this, null);
        NotificationHandler.activity = this;
    }

    public void initMediation() {
        AdvertiseFactory.activity = this;
        AdvertiseFactory.logTag = tag;
        // Registers the id "ironsource" with the class name IronSourceWrapper. AdsTest shows the
        // ads config selecting it by that id.
        AdvertiseFactory.registerMediator("ironsource", "IronSourceWrapper");
    }

    @Override
    public void onMediatorCreated(AdvertiseBase mediator) {
        // Until this runs, advertise is null and pause, resume and destroy are not forwarded.
        advertise = mediator;
    }

    public void reportError(int code, Exception e) {
        Log.e(tag, "Error " + code + ": " + e);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (advertise != null) {
            advertise.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (advertise != null) {
            advertise.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        // The mediator is torn down before super.onDestroy, unlike pause and resume, where super
        // runs first.
        if (advertise != null) {
            advertise.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code goes to Share; the result code and data are not passed on.
        Share.handleShareResult(requestCode);
    }
}
