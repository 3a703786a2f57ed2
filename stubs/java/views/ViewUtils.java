package views;

import android.app.Activity;
import android.view.View;

/** Stand-in for an SDK's view helpers. */
public final class ViewUtils {
    /** The tracking mode; callers read it. */
    public static int mode;

    /** The root of the activity's window, or null without an activity. */
    public static View getRootView(Activity activity) {
        return activity == null ? null : activity.getWindow().getDecorView().getRootView();
    }
}
