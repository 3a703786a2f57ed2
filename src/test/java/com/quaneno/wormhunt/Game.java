/*
 * Shared Robolectric helpers for the tests. start builds an activity through its full lifecycle
 * and then runs the start-up work it posted. idle drains the main looper. serveFile hands JSON to
 * code that reads a file path from a system property. engine returns what was logged under the
 * WormHunt tag, which is how tests see calls that reached the game.
 */
package com.quaneno.wormhunt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Test helper: starts an activity as the launcher does and reads what reached the engine stand-in. */
public final class Game {
    public static <T extends Activity> T start(Class<T> activity) {
        // setup() runs create, start and resume; the idle after it runs what those steps posted to
        // the main looper.
        T started = Robolectric.buildActivity(activity).setup().get();
        idle();
        return started;
    }

    public static GameActivity start() {
        return start(GameActivity.class);
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Writes content to a new temporary file and names it in the system property a stand-in reads. */
    public static void serveFile(String property, String content) throws IOException {
        File file = File.createTempFile(property, ".json");
        // The file is deleted when the JVM exits; the property keeps naming it until a test clears
        // it.
        file.deleteOnExit();
        Files.writeString(file.toPath(), content);
        System.setProperty(property, file.getPath());
    }

    /** The engine stand-in's log lines, oldest first. */
    public static List<String> engine() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("WormHunt")) {
            lines.add(item.msg);
        }
        return lines;
    }
}
