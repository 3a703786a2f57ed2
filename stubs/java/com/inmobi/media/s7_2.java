package com.inmobi.media;

/** Stand-in for an InMobi SDK internal task: z(task) runs it, which marks it run. */
public final class s7_2 {
    public boolean ran;

    public static void z(s7_2 task) {
        task.ran = true;
    }
}
