package com.inmobi.media;

/** Stand-in for an InMobi SDK internal task: a(task) runs it, which marks it run. */
public final class qb_2 {
    public boolean ran;

    public static void a(qb_2 task) {
        task.ran = true;
    }
}
