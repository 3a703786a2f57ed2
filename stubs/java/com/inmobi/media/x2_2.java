package com.inmobi.media;

/** Stand-in for an InMobi SDK internal runner: b(task) runs an x1, which marks it run. */
public final class x2_2 {
    public static void b(x1 task) {
        task.ran = true;
    }
}
