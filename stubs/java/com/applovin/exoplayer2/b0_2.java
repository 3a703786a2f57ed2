package com.applovin.exoplayer2;

/** Stand-in for Remote Config's continuation after the fetch (filed here by the decompiler): as q0_2. */
public final class b0_2 extends q0_2 {
    public b0_2(int lambda) {
        super(lambda);
    }
}
