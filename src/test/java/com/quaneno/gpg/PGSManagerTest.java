/*
 * Robolectric tests that call PGSManager's private static entry points by reflection, as native
 * code calls them, against a GamesService whose player is p7. Before each test, the static
 * instance is cleared and a new manager is initialized on a freshly started activity. call idles
 * the main looper after every invocation, so posted work and the engine callbacks it makes finish
 * before the next step. engine narrows the engine log to user-data and snapshot callbacks.
 * nextScreen reads the next intent the activity started for a result.
 */
package com.quaneno.gpg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.gms.games.GamesService;
import com.google.android.gms.games.Player;
import com.quaneno.wormhunt.Game;
import com.quaneno.wormhunt.GameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** PGSManager's entry points, called as the game's native code calls them, against the Play Games stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PGSManagerTest {
    private GameActivity activity;

    @Before
    public void start() throws Exception {
        // The player id and name set here appear in the expected user-data callback as p7 and
        // Tester.
        GamesService.current = new GamesService(new Player("p7", "Tester"));
        // Clearing the static instance makes nativeInitialize create a new manager.
        PGSManager.instance = null;
        activity = Game.start();
        assertEquals(true, call("nativeInitialize", activity));
    }

    /** Calls a private static entry point, then runs what it posted on the main looper. */
    private static Object call(String name, Object... args) throws Exception {
        // Matches by name only, so the first declared method with that name is invoked whatever
        // its parameter types.
        for (Method method : PGSManager.class.getDeclaredMethods()) {
            if (method.getName().equals(name)) {
                method.setAccessible(true);
                // The receiver is null because the entry points are static.
                Object result = method.invoke(null, args);
                Game.idle();
                return result;
            }
        }
        throw new NoSuchMethodException(name);
    }

    /** What reached the engine stand-in from PGSManager. */
    private static List<String> engine() {
        List<String> lines = new ArrayList<>(Game.engine());
        // Keeps only nativeOnGetUserData and nativeOnSnapshot lines, dropping the ad and analytics
        // calls that also reach the engine.
        lines.removeIf(line -> !line.matches("nativeOn(GetUserData|Snapshot).*"));
        return lines;
    }

    private Intent nextScreen() {
        // Each read takes the next started activity, so two shows need two reads.
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    @Test
    public void initializesOnceAndSignsInTheLocalPlayer() throws Exception {
        PGSManager first = PGSManager.instance;
        assertEquals(true, call("nativeInitialize", activity));
        assertSame(first, PGSManager.instance);
        call("nativeSignIn");
        // Request id 5 is echoed back first in the callback, followed by the player id and name.
        call("nativeGetUserData", 5L);
        assertEquals(List.of("nativeOnGetUserData(5, p7, Tester)"), engine());
    }

    @Test
    public void achievementsChangeAndShow() throws Exception {
        call("nativeSignIn");
        call("nativeRevealAchievement", "a1");
        // Setting 6 and then 4 keeps 6, and incrementing by 1 gives the expected 7: a lower step
        // count does not replace a higher one.
        call("nativeSetAchievementSteps", "a2", 6);
        call("nativeSetAchievementSteps", "a2", 4);
        call("nativeIncrementAchievement", "a2", 1);
        call("nativeUnlockAchievement", "a3");
        call("nativeShowAchievements");
        Intent shown = nextScreen();
        assertTrue(shown.getBundleExtra("a1").getBoolean("revealed"));
        assertEquals(7, shown.getBundleExtra("a2").getInt("steps"));
        assertTrue(shown.getBundleExtra("a3").getBoolean("unlocked"));
    }

    @Test
    public void leaderboardsKeepTheBestScore() throws Exception {
        call("nativeSignIn");
        call("nativeSubmitScore", "lb", 50L, "first");
        // The lower second score does not replace the first, so the board keeps 50 with its tag
        // "first".
        call("nativeSubmitScore", "lb", 20L, "second");
        call("nativeShowAllLeaderboards");
        assertEquals(50, nextScreen().getBundleExtra("lb").getLong("score"));
        call("nativeShowLeaderboard", "lb", 1);
        Intent board = nextScreen();
        // The span argument 1 is passed through unchanged as the intent's timeSpan extra.
        assertEquals(1, board.getIntExtra("timeSpan", -1));
        assertEquals("first", board.getBundleExtra("leaderboard").getString("tag"));
    }

    @Test
    public void cloudSaveLoadsWhatWasSaved() throws Exception {
        call("nativeSignIn");
        // "level 3" is 7 UTF-8 bytes, and the load callback reports that count with the text.
        call("nativeSaveSnapshot", 1L, "level 3".getBytes(StandardCharsets.UTF_8));
        call("nativeLoadSnapshot", 2L);
        assertEquals(List.of("nativeOnSnapshotSaveFinished(1, (PGSv2)Success)",
                "nativeOnSnapshotLoaded(2, 7 bytes: level 3)"), engine());
    }

    @Test
    public void failsWithoutActivitySignInOrSave() throws Exception {
        // Initializing without an activity returns false.
        assertEquals(false, call("nativeInitialize", (Object) null));
        call("nativeGetUserData", 1L);
        call("nativeSaveSnapshot", 2L, new byte[] {1});
        call("nativeLoadSnapshot", 3L);
        call("nativeSignIn");
        call("nativeLoadSnapshot", 4L);
        // Before sign-in, user data comes back empty, and both save and load report the
        // authentication error. After sign-in with nothing saved, the load reports null.
        assertEquals(List.of("nativeOnGetUserData(1, , )",
                "nativeOnSnapshotSaveFinished(2, (PGSv2)The user can't be authenticated.)",
                "nativeOnSnapshotLoadAuthError(3, (PGSv2)The user can't be authenticated.)",
                "nativeOnSnapshotLoaded(4, null)"), engine());
    }
}
