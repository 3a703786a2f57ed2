/*
 * A Runnable holding the Application. Running it creates the Vibrate bridge from the application
 * context, so the bridge is never handed an activity.
 */
package startup;

import android.app.Application;

import com.quaneno.vibrate.Vibrate;

/**
 * Posted by the game activities after onCreate: creates the bridge that is built from a plain
 * Context rather than the activity.
 */
public final class StartupTask implements Runnable {
    public final Application application;

    public StartupTask(Application application) {
        this.application = application;
    }

    @Override
    public void run() {
        new Vibrate(application);
    }
}
