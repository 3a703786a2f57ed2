package a6;

import java.util.concurrent.Callable;

/** Stand-in for Remote Config's settings task: stores the minimum fetch interval for the fetch handler. */
public final class d_2 implements Callable<Void> {
    private final e config;
    private final f_2 settings;

    public d_2(e config, f_2 settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        config.f.h.a.edit().putLong("minimum_fetch_interval_in_seconds", settings.a).commit();
        return null;
    }
}
