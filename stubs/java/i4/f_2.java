package i4;

/** Stand-in for Play Core's queued completion listener: hands the task on on its executor. */
public final class f_2 {
    /** Told once the task is complete. */
    public interface OnCompleteListener {
        void onComplete(n_2<?> task);
    }

    private final m_2 executor;
    private final OnCompleteListener listener;

    public f_2(m_2 executor, OnCompleteListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    void a(n_2<?> task) {
        executor.execute(() -> listener.onComplete(task));
    }
}
