/*
 * Resolves the activity that answers MAIN with the given category in the app's own package, starts
 * it through Game.start and prints each log item as type/tag: message.
 */
package com.quaneno.wormhunt;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/**
 * Not a test: the README's start command. Starts the app as a launcher does (the manifest's
 * application, then the activity that answers MAIN with the launcher's category), lets the posted
 * start-up run, and prints the log, the engine stand-in's lines included.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void launcher() throws Exception {
        launch(Intent.CATEGORY_LAUNCHER);
    }

    @Test
    public void tv() throws Exception {
        launch(Intent.CATEGORY_LEANBACK_LAUNCHER);
    }

    private static void launch(String category) throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // setPackage limits resolution to this app; launcher and tv differ only in the category
        // they ask for.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(category).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
        // Takes the first match; if nothing resolves, get(0) throws and the run fails.
        String name = found.get(0).activityInfo.name;
        System.out.println("Starting " + name);
        // asSubclass throws ClassCastException if the resolved class is not an Activity.
        Game.start(Class.forName(name).asSubclass(Activity.class));
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.type + "/" + item.tag + ": " + item.msg);
        }
    }
}
