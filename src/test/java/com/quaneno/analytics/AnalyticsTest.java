/*
 * Robolectric tests of the three analytics bridges through their static native entry points after
 * Game.start. Firebase event bundles keep each JSON value's type. AppMetrica holds events in a
 * buffer until a flush and sends purchases as revenue. Facebook events reach the logger in
 * submission order on the bridge's executor. The helpers read the last recorded Firebase event and
 * the tail of YandexMetrica.sent.
 */
package com.quaneno.analytics;

import static java.util.stream.Collectors.toList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.util.Pair;

import com.facebook.appevents.j_2;
import com.quaneno.wormhunt.Game;
import com.yandex.metrica.YandexMetrica;

import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import z1.c0_2;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    private static Pair<String, Bundle> lastFirebaseEvent() {
        List<Pair<String, Bundle>> events = AgeFirebaseAnalytics.instance.firebaseAnalytics.a.events;
        // Takes the newest event. An empty list throws, which fails the test.
        return events.get(events.size() - 1);
    }

    private static String describe(Pair<String, Bundle> event) {
        return event.first + " " + event.second;
    }

    private static List<String> lastSent(int count) {
        List<String> sent = YandexMetrica.sent;
        // Returns the last count entries, oldest first, so sends from earlier tests do not matter.
        return sent.subList(sent.size() - count, sent.size());
    }

    @Test
    public void firebaseSendsEventsWithTypedBundles() {
        Game.start();
        // One key per JSON value type: string, int, a long beyond int range, boolean, double,
        // nested object and array.
        AgeFirebaseAnalytics.nativeLogEvent("win", "{\"s\":\"a\",\"i\":1,\"l\":12345678901,\"b\":true,"
                + "\"d\":1.5,\"o\":{\"x\":2},\"arr\":[1]}");
        assertEquals("win", lastFirebaseEvent().first);
        Bundle params = lastFirebaseEvent().second;
        assertEquals("a", params.getString("s"));
        assertEquals(1, params.getInt("i"));
        // 12345678901 exceeds int range, so it has to come back as a long.
        assertEquals(12345678901L, params.getLong("l"));
        assertTrue(params.getBoolean("b"));
        assertEquals(1.5, params.getDouble("d"), 0);
        // A nested JSON object becomes a nested Bundle.
        assertEquals(2, params.getBundle("o").getInt("x"));
        // Arrays are not expanded; the bundle holds the string "JSONArray" in their place.
        assertEquals("JSONArray", params.getString("arr"));

        AgeFirebaseAnalytics.nativeLogLevel("3");
        assertEquals("level Bundle[{event=3}]", describe(lastFirebaseEvent()));
    }

    @Test
    public void appMetricaReportsAndSendsTheBuffer() {
        Game.start();
        List<String> tags = ShadowLog.getLogs().stream().map(log -> log.tag).collect(toList());
        // Firebase's log lines come before AppMetrica's, so Firebase starts first.
        assertTrue(tags.indexOf("FirebaseApp") < tags.indexOf("AppMetrica"));
        assertTrue(ShadowLog.getLogsForTag("AppMetrica").get(0).msg.startsWith("Activated with key appmetrica-key"));

        AgeAppMetricaAnalytics.nativeLogEvent("win", "{\"k\":1}");
        AgeAppMetricaAnalytics.nativeLogPurchase("gems", "1.99", "USD");
        // The event is held back: nothing is sent until nativeFlushBuffer runs.
        assertFalse(YandexMetrica.sent.contains("event win {\"k\":1}"));
        AgeAppMetricaAnalytics.nativeFlushBuffer();
        // "1.99" becomes 1990000 micros. The purchase is sent as quantity 1 with a fixed source
        // field, right after the buffered event.
        assertEquals(List.of("event win {\"k\":1}", "revenue 1990000 USD gems x1 {\"source\":\"Google Play\"}"),
                lastSent(2));
    }

    @Test
    public void facebookLogsEventsAndLevelsInOrder() throws Exception {
        Game.start();
        assertEquals(Boolean.TRUE, c0_2.a.stored.get(c0_2.e.a));
        j_2 logger = AgeFacebookAnalytics.instance.logger;
        assertEquals("facebook-app-id-placeholder", logger.appId);

        AgeFacebookAnalytics.nativeLogEvent("win", "{\"k\":\"v\"}");
        AgeFacebookAnalytics.nativeLogLevel("2");
        // Waiting on an empty task submitted after the two log calls lets the queued events reach
        // the logger before the check, given tasks run in submission order.
        AgeFacebookAnalytics.instance.executor.submit(() -> { }).get();
        assertEquals(List.of("win Bundle[{k=v}]", "level Bundle[{event=2}]"),
                logger.events.stream().map(AnalyticsTest::describe).collect(toList()));
    }

    @Test
    public void badJsonPriceAndCurrencyFallBack() {
        Game.start();
        // Unparsable JSON still sends the event, with an empty bundle.
        AgeFirebaseAnalytics.nativeLogEvent("bad", "{oops");
        assertTrue(lastFirebaseEvent().second.isEmpty());

        Locale display = Locale.getDefault(Locale.Category.DISPLAY);
        try {
            // EUR in the expected line comes from this locale switch: an invalid currency code
            // falls back to the display locale's currency, and the unparsable price becomes 0.
            Locale.setDefault(Locale.Category.DISPLAY, Locale.GERMANY);
            AgeAppMetricaAnalytics.nativeLogPurchase("gems", "free", "???");
        } finally {
            // Restored in finally so other tests keep the original display locale.
            Locale.setDefault(Locale.Category.DISPLAY, display);
        }
        AgeAppMetricaAnalytics.nativeFlushBuffer();
        assertEquals(List.of("revenue 0 EUR gems x1 {\"source\":\"Google Play\"}"), lastSent(1));
    }
}
