package i4;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for Play Core's main-thread executor. */
public final class d_2 implements m_2 {
    public static final d_2 a = new d_2();

    @Override
    public void execute(Runnable command) {
        new Handler(Looper.getMainLooper()).post(command);
    }
}
