package com.google.android.gms.games.snapshot;

/** Stand-in for Play Games' Snapshot: an opened saved game, its name and contents. */
public final class Snapshot {
    public final String name;
    private final SnapshotContents contents;

    public Snapshot(String name, SnapshotContents contents) {
        this.name = name;
        this.contents = contents;
    }

    public SnapshotContents getSnapshotContents() {
        return contents;
    }
}
