package viewtracking;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/** Stand-in for an SDK's view event store: records each view once, under its activity's name. */
public final class ViewEventStore {
    /** The views recorded so far. */
    public static final HashSet<View> seen = new HashSet<>();
    public static final ViewEventStore instance = new ViewEventStore();

    /** Recorded views by activity name. */
    public final HashMap<String, ArrayList<View>> events = new HashMap<>();

    /** Records a view of the window under root; a view already seen is not recorded again. */
    public synchronized void record(View view, View root, String activityName) {
        if (view.getRootView() == root && seen.add(view)) {
            events.computeIfAbsent(activityName, name -> new ArrayList<>()).add(view);
        }
    }
}
