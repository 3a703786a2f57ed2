/*
 * Robolectric tests that drive the ads through AdvertiseBase's static native entry points after
 * Game.start. Each test begins with no mediator instance and ends by clearing the
 * remoteconfig.file property, so a config served in one test cannot reach the next. serve writes
 * the ads config that remote config passes to AdvertiseFactory, which picks AdMob or
 * IronSourceWrapper. Game.idle and idleFor advance the main looper so load, show and retry
 * callbacks run, and assertEngineGot checks what reached the engine.
 */
package com.quaneno.advertise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.MobileAds;
import com.quaneno.remoteconfig.RemoteConfig;
import com.quaneno.wormhunt.Game;
import com.quaneno.wormhunt.GameActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

/** The ads as the game's native code reaches them: AdMob, the remote-config mediator, ironSource. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Names ironsource as the mediator and gives it an app key. It is used both as the served
     * remote value and as nativeCreate's argument.
     */
    private static final String IRONSOURCE = "{\"mediator\":\"ironsource\",\"ironsource\":{\"appKey\":\"key-1\"}}";

    @Before
    public void noMediatorYet() {
        // The static instance survives between tests, so clearing it lets each test get a new
        // mediator.
        AdvertiseBase.instance = null;
    }

    @After
    public void noServerFile() {
        System.clearProperty("remoteconfig.file");
    }

    /** The Remote Config server stand-in serves ads_sdk_Android as adsConfig; a fetch+activate or a start takes it. */
    private static void serve(String adsConfig) throws Exception {
        Game.serveFile("remoteconfig.file", new JSONObject().put("ads_sdk_Android", adsConfig).toString());
    }

    private static void idleFor(long ms) {
        // Advances the main looper's clock by exactly ms and runs only the tasks due by then. This
        // lets a test land on either side of the 3000 ms retry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static boolean bothReady() {
        return AdvertiseBase.nativeIsInterstitialReady() && AdvertiseBase.nativeIsRewardedReady();
    }

    private static void assertEngineGot(String... lines) {
        // containsAll ignores order and extra lines, and a failure message prints the whole engine
        // log.
        assertTrue(Game.engine().toString(), Game.engine().containsAll(List.of(lines)));
    }

    @Test
    public void adMobShowsItsAdsToTheGame() {
        // With nothing served, the default is AdMob, so the cast holds.
        AdMob admob = (AdMob) Game.start().advertise;
        assertTrue(bothReady());
        String description = AdvertiseBase.nativeGetInterstitialAdDescription();
        assertTrue(AdvertiseBase.nativeGetRewardedDescription().startsWith(MobileAds.class.getName() + " : "));
        AdvertiseBase.nativeShowInterstitial();
        AdvertiseBase.nativeShowRewarded();
        // Ready flags drop only in Dismissal, so seeing both false here means both ads were
        // dismissed during their show.
        assertFalse(AdvertiseBase.nativeIsInterstitialReady() || AdvertiseBase.nativeIsRewardedReady());
        AdvertiseBase.nativeShowBanner(true);
        // Idling runs the reloads started by the dismissals and lays out the banner.
        Game.idle();
        assertTrue(bothReady());
        // A newly loaded interstitial with a different response id has replaced the one shown.
        assertNotEquals(description, AdvertiseBase.nativeGetInterstitialAdDescription());
        // The revenue lines for all three formats share this prefix. The value 1000 is 0.001 times
        // one million.
        String paid = "nativePayRevenueForAd(" + MobileAds.class.getName() + ", AdMob, USD, 0.001, 1000, , admob-";
        // The banner line follows onLayoutChange's arithmetic: a 320x50 banner at screen (0, 420)
        // gives 0, 420, 320, 470.
        assertEngineGot("nativeInterstitialCallback(true)", "nativeRewardedCallback(true)",
                paid + "interstitial-placeholder, INTERSTITIAL, , 1)", paid + "rewarded-placeholder, REWARDED, , 1)",
                paid + "banner-placeholder, BANNER, , 1)", "nativeOnBannerSizeChangedCallback(0, 420, 320, 470)");
        AdvertiseBase.nativeShowBanner(false);
        assertEquals(View.GONE, admob.bannerView.getVisibility());
    }

    @Test
    public void adMobRetriesAFailedLoadThreeSecondsLater() {
        // Empty unit ids make the first loads fail, so retries are scheduled 3000 ms later.
        AdMob admob = new AdMob(Game.start(), "ads", true, "", "", "");
        Game.idle();
        // Shown while nothing is ready, this only logs; the last assertion confirms no
        // interstitial callback arrived.
        AdvertiseBase.nativeShowInterstitial();
        // Changing the ids before the retries fire works because each load reads them when it
        // runs.
        admob.interstitialAdUnitId = "interstitial-2";
        admob.rewardedAdUnitId = "rewarded-2";
        // One millisecond short of the retry delay, nothing is ready yet. The next millisecond
        // runs both retries, which then succeed with the new ids.
        idleFor(2999);
        assertFalse(AdvertiseBase.nativeIsInterstitialReady() || AdvertiseBase.nativeIsRewardedReady());
        idleFor(1);
        assertTrue(bothReady());
        assertFalse(Game.engine().contains("nativeInterstitialCallback(true)"));
    }

    @Test
    public void remoteConfigChoosesIronSource() throws Exception {
        serve(IRONSOURCE);
        GameActivity game = Game.start();
        assertTrue(game.advertise instanceof IronSourceWrapper);
        assertSame(game.advertise, AdvertiseBase.instance);
        // A second create while an instance exists keeps that same object, as the check after
        // idling shows.
        AdvertiseFactory.nativeCreate(IRONSOURCE);
        Game.idle();
        assertSame(game.advertise, AdvertiseBase.instance);
    }

    @Test
    public void mediatorFallbacks() throws Exception {
        // an unknown id, then native code's unparsable config: the default mediator; an empty value: AdMob
        serve("{\"mediator\":\"other\"}");
        GameActivity game = Game.start();
        AdvertiseBase first = game.advertise;
        assertTrue(first instanceof IronSourceWrapper);
        // Clearing the instance lets nativeCreate build a new mediator instead of keeping the
        // first one.
        AdvertiseBase.instance = null;
        AdvertiseFactory.nativeCreate("not json");
        Game.idle();
        // Unparsable JSON from native code also falls back to IronSourceWrapper, as a new object.
        assertTrue(game.advertise instanceof IronSourceWrapper && game.advertise != first);
        // The empty value is fetched into remote config, and a fresh start then picks AdMob.
        serve("");
        RemoteConfig.nativeFetch("{}");
        Game.idle();
        AdvertiseBase.instance = null;
        assertTrue(Game.start().advertise instanceof AdMob);
    }

    @Test
    public void ironSourceShowsItsAdsToTheGame() throws Exception {
        serve(IRONSOURCE);
        // The activity is built directly through a controller, so the test can pause and resume it
        // later.
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        Game.idle();
        assertTrue(game.get().advertise instanceof IronSourceWrapper);
        assertTrue(bothReady());
        AdvertiseBase.nativeShowInterstitial();
        AdvertiseBase.nativeShowRewarded();
        assertFalse(AdvertiseBase.nativeIsInterstitialReady() || AdvertiseBase.nativeIsRewardedReady());
        Game.idle();
        assertTrue(bothReady());
        // The ironSource revenue lines share this prefix. As with AdMob, 12500 is 0.0125 times one
        // million.
        String paid = "nativePayRevenueForAd(ironSource, ironSource, USD, 0.0125, 12500, , Bidding, ";
        assertEngineGot("nativeInterstitialCallback(true)", "nativeRewardedCallback(true)",
                paid + "interstitial, DefaultInterstitial, 0)", paid + "rewarded_video, DefaultRewardedVideo, 0)");
        game.pause(); // the SDK hears of it: a show now fails
        AdvertiseBase.nativeShowInterstitial();
        game.resume();
        assertEngineGot("nativeInterstitialCallback(false)");
        // After idling, the interstitial is ready again, so the show that failed while paused did
        // not remove it.
        Game.idle();
        assertTrue(AdvertiseBase.nativeIsInterstitialReady());
    }

    @Test
    public void ironSourceKeysAndUnrewardedClose() throws Exception {
        // no app key in the config: the IronSourceAppKey string; an empty key: loads fail, retried 3 s later
        serve("{\"mediator\":\"ironsource\"}");
        Game.start();
        assertTrue(bothReady());
        AdvertiseBase.instance = null;
        AdvertiseFactory.nativeCreate("{\"mediator\":\"ironsource\",\"ironsource\":{\"appKey\":\"\"}}");
        Game.idle();
        assertFalse(AdvertiseBase.nativeIsInterstitialReady() || AdvertiseBase.nativeIsRewardedReady());
        idleFor(3000);
        assertEquals(2, ShadowLog.getLogsForTag(AdvertiseBase.logTag).stream().filter(l -> l.msg.contains("LoadFailed")).count());
        // the SDK closes a video before its reward
        ((IronSourceWrapper) AdvertiseBase.instance).onRewardedVideoAdClosed();
        assertEngineGot("nativeRewardedCallback(false)");
    }
}
