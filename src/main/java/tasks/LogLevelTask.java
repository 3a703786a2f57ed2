/*
 * A Runnable that logs one level and then sends it through the analytics bridge's logger as a
 * "level" event.
 */
package tasks;

import android.os.Bundle;

import com.quaneno.analytics.AgeFacebookAnalytics;

/**
 * Runs on AgeFacebookAnalytics' executor: sends a "level" event with the level in its "event"
 * parameter, as AgeFirebaseAnalytics does.
 */
public final class LogLevelTask implements Runnable {

    public final AgeFacebookAnalytics analytics;
    public final String level;

    public LogLevelTask(AgeFacebookAnalytics analytics, String level) {
        this.analytics = analytics;
        this.level = level;
    }

    @Override
    public final void run() {
        analytics.log("logLevel: " + level);
        Bundle bundle = new Bundle();
        // The level stays a string in the bundle, so "3" is sent as the text 3, not as a number.
        bundle.putString("event", level);
        analytics.logger.logEvent("level", bundle);
    }
}
