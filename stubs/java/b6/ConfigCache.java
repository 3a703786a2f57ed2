package b6;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Stand-in for Remote Config's cache of one template (defaults, fetched or activated), in memory. */
public final class ConfigCache {
    volatile d_2 container;

    /** Puts the template. */
    public Task<d_2> c(d_2 template) {
        container = template;
        return Tasks.forResult(template);
    }

    /** Gets the template, null when none was put. */
    public Task<d_2> b() {
        return Tasks.forResult(container);
    }
}
