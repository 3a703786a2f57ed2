package com.inmobi.media;

/** Stand-in for an InMobi SDK internal task: a(task) runs it, which marks it run. */
public final class l5_2 {
    public boolean ran;

    public static void a(l5_2 task) {
        task.ran = true;
    }
}
