package a6;

/** Stand-in for Remote Config's component: the app's one Remote Config instance. */
public final class i_2 {
    private final e config;

    public i_2(m4.e app) {
        config = new e(app);
    }

    public e c() {
        return config;
    }
}
