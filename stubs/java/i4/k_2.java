package i4;

/** Stand-in for Play Core's task completion source. */
public final class k_2<T> {
    public final n_2<T> a = new n_2<>();

    /** Completes the task with its result (once), then tells its listeners. */
    public void setResult(T result) {
        synchronized (a.a) {
            if (a.c) {
                throw new IllegalStateException("Task is already complete");
            }
            a.c = true;
            a.d = result;
        }
        a.b.b(a);
    }
}
