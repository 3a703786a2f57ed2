package i4;

import java.util.ArrayDeque;

/** Stand-in for Play Core's task: a result or an exception, and the listeners waiting for it. */
public final class n_2<T> {
    public final Object a = new Object();
    public final Queue b = new Queue();
    /** Complete. */
    public boolean c;
    public T d;
    public Exception e;

    /** Tells the queued listeners, if the task is complete. */
    public void c() {
        synchronized (a) {
            if (!c) {
                return;
            }
        }
        b.b(this);
    }

    /** The listeners waiting for the task; each is told once. */
    public static final class Queue {
        private final ArrayDeque<f_2> listeners = new ArrayDeque<>();

        public synchronized void a(f_2 listener) {
            listeners.add(listener);
        }

        public void b(n_2<?> task) {
            f_2 listener;
            while ((listener = next()) != null) {
                listener.a(task);
            }
        }

        private synchronized f_2 next() {
            return listeners.poll();
        }
    }
}
