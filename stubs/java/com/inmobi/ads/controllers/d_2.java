package com.inmobi.ads.controllers;

/** Stand-in for an InMobi SDK internal task: B(task) runs it, which marks it run. */
public final class d_2 {
    public boolean ran;

    public static void B(d_2 task) {
        task.ran = true;
    }
}
