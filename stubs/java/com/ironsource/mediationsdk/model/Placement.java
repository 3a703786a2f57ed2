package com.ironsource.mediationsdk.model;

/** Stand-in for the ironSource SDK's Placement: the named place a reward was granted for. */
public final class Placement {
    private final String name;

    public Placement(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "placement " + name;
    }
}
