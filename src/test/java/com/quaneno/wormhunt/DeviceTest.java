/*
 * Checks AgeHelper's static device bridges and the notification, share, rating and vibration
 * bridges against Robolectric shadows, starting GameActivity before each test. The helpers change
 * the resources' configuration in place (configure, lang) or set the Android ID and Build.SERIAL
 * that getDeviceId reads. errorPaths repeats the same calls with missing or unknown input to check
 * the fallbacks.
 */
package com.quaneno.wormhunt;

import static com.quaneno.age.AgeHelper.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.PackageInfo;
import android.content.res.*;
import android.graphics.Insets;
import android.net.Uri;
import android.os.*;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.*;

import com.quaneno.notifications.*;
import com.quaneno.social.Share;
import com.quaneno.vibrate.Vibrate;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.util.Locale;
import java.util.function.Consumer;

/** The device bridges that the game's native code calls. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
    private GameActivity activity;

    @Before
    public void start() {
        activity = Game.start();
    }

    private void configure(Consumer<Configuration> change) {
        Resources res = activity.getResources();
        // The configuration is copied, changed and applied through updateConfiguration, so bridges
        // that read the resources see the new locale or screen layout.
        Configuration config = new Configuration(res.getConfiguration());
        change.accept(config);
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    private void lang(String tag, String code) {
        configure(c -> c.setLocale(Locale.forLanguageTag(tag)));
        assertEquals(code, getLangCode());
    }

    private void setDeviceIds(String androidId, String serial) {
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        // SERIAL is a static final field of Build, so it is written through reflection.
        ReflectionHelpers.setStaticField(Build.class, "SERIAL", serial);
    }

    @Test
    public void deviceFacts() {
        // Package id and package name both come back as the application id.
        assertEquals("com.quaneno.wormhunt com.quaneno.wormhunt", getPackageId() + " " + getPackageName());
        assertEquals(activity.getPackageCodePath() + activity.getFilesDir(), getApkPath() + getStoragePath());
        // A script beats a region: zh-Hant-CN gives zh-hant despite CN. Without a script, TW maps
        // to zh-hant and CN to zh-hans. Other languages give only the language code, and zh-SG (in
        // errorPaths) gives plain zh.
        lang("zh-Hant-CN", "zh-hant");
        lang("zh-Hans", "zh-hans");
        lang("zh-TW", "zh-hant");
        lang("zh-CN", "zh-hans");
        lang("en-US", "en");
        // 160 is the mdpi density that Robolectric reports by default.
        assertEquals(160, getDPI());
        // The test runs at SDK 35, and the OS version string must end with " sdk 35".
        assertTrue(getSDKVersion() == 35 && getOsVersion().endsWith(" sdk 35"));
        shadowOf(activity.getSystemService(UiModeManager.class)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        shadowOf(activity.getPackageManager()).setSystemFeature("com.google.android.play.feature.HPE_EXPERIENCE", true);
        configure(c -> c.screenLayout = Configuration.SCREENLAYOUT_ROUND_YES);
        // Each flag follows its own source: the UI mode type for TV, the Play system feature for
        // HPE, and screenLayout for a round screen.
        assertTrue(isTV() && isHPE() && isScreenRound());
        ShadowBuild.setManufacturer("Acme");
        ShadowBuild.setModel("One");
        // The vendor id is manufacturer and model joined by one space.
        assertEquals("Acme One", getVendorId());
        setDeviceIds("a1", "s1");
        // When the Android ID is set, it is the device id.
        assertEquals("a1", getDeviceId());
        assertEquals("1.0 1", getAppVersion() + " " + getAppBuild());
    }

    @Test
    public void preferences() {
        setIntegerForKey("i", 7);
        setFloatForKey("f", 2.5f);
        setBoolForKey("b", true);
        setStringForKey("s", "12");
        setDoubleForKey("d", 0.25);
        // Each value reads back as its own type. The check below reads across types: string "12"
        // gives 12, float 2.5 truncates to 2, true gives 1, int 7 reads as 7.0, as true and as
        // "7".
        assertEquals("7 2.5 true 12 0.25", getIntegerForKey("i", 0) + " " + getFloatForKey("f", 0)
                + " " + getBoolForKey("b", false) + " " + getStringForKey("s", "") + " " + getDoubleForKey("d", 0));
        // read as another type
        assertEquals("12 2 1 7.0 true 7", getIntegerForKey("s", 0) + " " + getIntegerForKey("f", 0) + " "
                + getIntegerForKey("b", 0) + " " + getFloatForKey("i", 0) + " " + getBoolForKey("i", false)
                + " " + getStringForKey("i", ""));
        deleteValueForKey("i");
        // A deleted key returns the caller's default.
        assertEquals(-1, getIntegerForKey("i", -1));
    }

    @Test
    public void insetsUrlAndClipboard() {
        activity.getWindow().getDecorView().dispatchApplyWindowInsets(new WindowInsets.Builder()
                .setDisplayCutout(new DisplayCutout(Insets.of(1, 2, 3, 4), null, null, null, null)).build());
        // The cutout's left, top, right and bottom insets come back in that order.
        assertArrayEquals(new int[] {1, 2, 3, 4}, getSafeInsets());
        String url = "https://example.org/";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)),
                ShadowResolveInfo.newResolveInfo("Browser", "org.example", "org.example.Browser"));
        shadowOf(activity.getApplication()).checkActivities(true);
        assertTrue(openUrl(url));
        assertEquals(url, shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(setClipboard("hi"));
        assertEquals("hi", activity.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText());
    }

    private static void waitForAlarms() throws Exception {
        // Waits for an empty task on NotificationHandler.executor, relying on the scheduling work
        // queued before it having run when it finishes.
        NotificationHandler.executor.submit(() -> {}).get();
    }

    @Test
    public void notifications() throws Exception {
        NotificationHandler.cancelAllNotifications();
        NotificationHandler.scheduleNotification("Come back", "Worms wait".getBytes(), 60);
        NotificationHandler.scheduleNotification("Again", "Still".getBytes(), 120);
        waitForAlarms();
        ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
        // One alarm for each scheduled notification.
        assertEquals(2, alarms.getScheduledAlarms().size());
        NotificationPublisher.initialized = false;
        alarms.getScheduledAlarms().forEach(alarms::fireAlarm);
        Game.idle();
        ShadowNotificationManager shown = shadowOf(activity.getSystemService(NotificationManager.class));
        // Both notifications share one channel; id 1 is the first one scheduled.
        assertEquals(1, shown.getNotificationChannels().size());
        Notification first = shown.getNotification(1);
        assertEquals("Come back: Worms wait", first.extras.getString(Notification.EXTRA_TITLE) + ": " + first.extras.getString(Notification.EXTRA_TEXT));
        // Tapping the notification opens GameActivity.
        assertEquals(GameActivity.class.getName(), shadowOf(first.contentIntent).getSavedIntent().getComponent().getClassName());

        NotificationHandler.cancelAllNotifications();
        waitForAlarms();
        assertEquals(0, NotificationHandler.notificationCount);
        // Cancelling clears the count, the scheduled alarms and the notifications already shown.
        assertTrue(alarms.getScheduledAlarms().isEmpty() && shown.getAllNotifications().isEmpty());
    }

    @Test
    public void share() {
        Share.nativeSharePlain("Worms", "My score");
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        // The chooser's request code. Only a result for it produces nativeShareCallback(true); in
        // errorPaths, request code 1 produces no callback.
        assertEquals(302593161, chooser.requestCode);
        Intent send = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND + " text/plain My score", send.getAction() + " " + send.getType() + " " + send.getStringExtra(Intent.EXTRA_TEXT));
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        assertTrue(Game.engine().contains("nativeShareCallback(true)"));
    }

    @Test
    public void rating() {
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        // With a package named com.android.vending installed, rating opens the market details link
        // for the app id in that package.
        shadowOf(activity.getPackageManager()).installPackage(store);
        Share.nativeRateApp();
        Game.idle();
        Intent review = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.vending market://details?id=com.quaneno.wormhunt", review.getPackage() + " " + review.getDataString());
    }

    @Test
    public void vibration() {
        // Android vibration patterns alternate off and on times in milliseconds, starting with the
        // delay: kind 0 waits 0, vibrates 100, pauses 50, vibrates 100.
        long[][] patterns = {{0, 100, 50, 100}, {0, 50}, {0, 100, 50, 100, 50, 150}};
        for (int kind = 0; kind < 3; kind++) {
            Vibrate.nativeVibrate(kind);
            assertArrayEquals(patterns[kind], shadowOf(activity.getSystemService(Vibrator.class)).getPattern());
        }
        assertTrue(Vibrate.nativeVibrateIsSupported());
    }

    /** What happens when something is missing or unknown. */
    @Test
    public void errorPaths() {
        // Chinese with neither a script nor TW or CN falls back to plain zh.
        lang("zh-SG", "zh");
        setBoolForKey("b", false);
        // A stored false is read through getIntegerForKey as the default -1, while a stored true
        // read as 1 in preferences.
        assertEquals(-1, getIntegerForKey("b", -1));
        shadowOf(activity.getApplication()).checkActivities(true);
        assertFalse(openUrl("nohandler://x"));
        setDeviceIds("9774d56d682e549c", "s1");
        // With this Android ID, the serial is used instead.
        assertEquals("s1", getDeviceId());
        setDeviceIds(null, null);
        // With neither ID, the result is empty; the telephony device id is used once it is set.
        assertEquals("", getDeviceId());
        shadowOf(activity.getSystemService(TelephonyManager.class)).setDeviceId("t1");
        assertEquals("t1", getDeviceId());
        // another result code, no Play Store, another vibration kind, no vibrator
        shadowOf(activity).callOnActivityResult(1, Activity.RESULT_OK, null);
        Share.nativeRateApp();
        Game.idle();
        // Without the Play package, rating starts nothing and logs a failed requestReviewFlow
        // under PlayCore.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(ShadowLog.getLogsForTag("PlayCore").stream().anyMatch(log -> log.msg.startsWith("requestReviewFlow failed")));
        // Kind 3 has no pattern; the null pattern checked below shows it vibrated nothing.
        Vibrate.nativeVibrate(3);
        shadowOf(activity.getSystemService(Vibrator.class)).setHasVibrator(false);
        // Restarted after hasVibrator is set to false, so the bridge sees a device with no
        // vibrator and nativeVibrate(0) sets no pattern.
        Game.start();
        Vibrate.nativeVibrate(0);
        assertFalse(Vibrate.nativeVibrateIsSupported());
        assertNull(shadowOf(activity.getSystemService(Vibrator.class)).getPattern());
        assertFalse(Game.engine().toString().contains("nativeShareCallback"));
    }
}
