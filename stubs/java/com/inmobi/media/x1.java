package com.inmobi.media;

/** Stand-in for an InMobi SDK internal task that x2_2.b runs. */
public final class x1 {
    public boolean ran;
}
