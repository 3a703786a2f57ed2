package com.inmobi.media;

/** Stand-in for an InMobi SDK internal task: b(task) runs it, which marks it run. */
public final class n9 {
    public boolean ran;

    public static void b(n9 task) {
        task.ran = true;
    }
}
