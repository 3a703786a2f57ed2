/*
 * A Runnable holding an analytics bridge, an event name and its JSON parameters. Running it logs
 * both, then sends the event through that bridge's logger.
 */
package tasks;

import com.quaneno.analytics.AgeFacebookAnalytics;
import com.quaneno.analytics.AgeFirebaseAnalytics;

/**
 * Runs on AgeFacebookAnalytics' executor: sends the event to the Facebook logger with the JSON's
 * keys as parameters, converted as for Firebase (both activities start AgeFirebaseAnalytics first).
 */
public final class LogEventTask implements Runnable {

    public final AgeFacebookAnalytics analytics;
    public final String name;
    public final String json;

    public LogEventTask(AgeFacebookAnalytics analytics, String name, String json) {
        this.analytics = analytics;
        this.name = name;
        this.json = json;
    }

    @Override
    public final void run() {
        analytics.log("logEvent: " + name + " data: " + json);
        // AgeFirebaseAnalytics.instance is read when the task runs, not when it is built, so it
        // must be set by then.
        analytics.logger.logEvent(name, AgeFirebaseAnalytics.instance.parseBundle(json));
    }
}
