/*
 * Tests RemoteConfig's native bridge. nativeFetch takes typed defaults as JSON, and the server
 * template is served from a file named by the remoteconfig.file property. The values sent to the
 * engine are read back from its nativeUpdateValues log lines. The tests cover activation, fallback
 * to defaults on bad values, a watchdog that sends defaults when a fetch is slow
 * (remoteconfig.latency), the one-hour reuse of a fetch in release builds, and the installation
 * ID. clearServer removes both properties after each test, so no server file or latency carries
 * into the next test.
 */
package com.quaneno.remoteconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.os.Looper;

import com.quaneno.wormhunt.Game;
import com.quaneno.wormhunt.GameActivity;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    /** Config values of the six types, as nativeFetch takes them and nativeUpdateValues gives them. */
    private static String values(Object on, Object n, Object u, Object f, String s, String j) {
        // Builds the per-key JSON for the six types; the string value is quoted and the json value
        // is inserted raw, so "{\"x\":1}" stays an object.
        return String.format("{\"on\":{\"type\":\"bool\",\"value\":%s},\"n\":{\"type\":\"int\",\"value\":%s},"
                + "\"u\":{\"type\":\"uint\",\"value\":%s},\"f\":{\"type\":\"float\",\"value\":%s},"
                + "\"s\":{\"type\":\"string\",\"value\":\"%s\"},\"j\":{\"type\":\"json\",\"value\":%s}}",
                on, n, u, f, s, j);
    }

    private static final String DEFAULTS = values(false, 1, 2, 0.5, "a", "{\"x\":1}");

    @After
    public void clearServer() {
        System.clearProperty("remoteconfig.file");
        System.clearProperty("remoteconfig.latency");
    }

    private static void serve(String json) throws Exception {
        Game.serveFile("remoteconfig.file", json);
    }

    private static List<String> sent() {
        // "nativeUpdateValues(" is 19 characters and the last character is ")", so only the JSON
        // argument is kept.
        return Game.engine().stream().filter(line -> line.startsWith("nativeUpdateValues("))
                .map(line -> line.substring(19, line.length() - 1)).collect(Collectors.toList());
    }

    private static void fetch() {
        RemoteConfig.nativeFetch(DEFAULTS);
        Game.idle();
    }

    private static void waitSeconds(int seconds) {
        // Advances the main looper's clock and runs what becomes due, so delayed posts such as the
        // watchdog fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void fetchActivatesServerValuesAndSendsThemOnce() throws Exception {
        Game.start();
        serve("{\"on\":true,\"n\":7,\"u\":9,\"f\":1.25,\"s\":\"b\",\"j\":{\"x\":2}}");
        fetch();
        waitSeconds(5);
        assertEquals(List.of(values(true, 7, 9, 1.25, "b", "{\"x\":2}")), sent());
    }

    @Test
    public void installationIdArrivesThenStays() {
        Robolectric.buildActivity(GameActivity.class).create();
        // Before the looper runs, the ID is still empty; after one idle it is set, and a restart
        // keeps the same value.
        assertEquals("", RemoteConfig.nativeGetInstallationID());
        Game.idle();
        String id = RemoteConfig.nativeGetInstallationID();
        assertFalse(id.isEmpty());
        Game.start();
        assertEquals(id, RemoteConfig.nativeGetInstallationID());
    }

    @Test
    public void valuesThatDoNotParseKeepDefaultsOrSendNothing() throws Exception {
        Game.start();
        serve("{\"on\":\"maybe\",\"n\":\"x\",\"u\":1.5,\"f\":\"y\",\"s\":\"b\",\"j\":\"{bad\"}");
        // Defaults that are not JSON: nothing is sent, even after five seconds, and an "(EE) Error
        // parsing" line is logged.
        RemoteConfig.nativeFetch("{not json");
        waitSeconds(5);
        assertTrue(sent().isEmpty());
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("(EE) Error parsing")));

        fetch();
        // Only s parses as its type ("b"). "maybe", "x", 1.5 for uint, "y" and "{bad" each keep
        // their defaults. The values arrive right after the fetch, without a wait.
        assertEquals(List.of(values(false, 1, 2, 0.5, "b", "{\"x\":1}")), sent());
    }

    @Test
    public void watchdogSendsWhenTheFetchDoesNotAnswer() throws Exception {
        Game.start();
        serve("{\"n\":7}");
        // With this latency the fetch has not answered within five seconds, so the watchdog sends
        // DEFAULTS once; five more seconds send nothing else.
        System.setProperty("remoteconfig.latency", "9000");
        fetch();
        assertTrue(sent().isEmpty());
        waitSeconds(5);
        assertEquals(List.of(DEFAULTS), sent());
        waitSeconds(5);
        assertEquals(List.of(DEFAULTS), sent());
    }

    @Test
    public void releaseReusesTheFetchForAnHourDebugFetchesAgain() throws Exception {
        Game.start();
        serve("{\"n\":7}");
        fetch();
        serve("{\"n\":8}");
        // In a release build this second fetch reuses the first one, so n is 7 again although the
        // server now has 8.
        fetch();
        // Marking the app debuggable and restarting makes the next fetch go to the server, which
        // gives n = 8.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        Game.start();
        fetch();
        String n7 = values(false, 7, 2, 0.5, "a", "{\"x\":1}");
        assertEquals(List.of(n7, n7, values(false, 8, 2, 0.5, "a", "{\"x\":1}")), sent());
    }
}
