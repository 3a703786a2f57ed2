package com.inmobi.media;

/** Stand-in for an InMobi SDK internal task: d(task) runs it, which marks it run. */
public final class k6_2 {
    public boolean ran;

    public static void d(k6_2 task) {
        task.ran = true;
    }
}
