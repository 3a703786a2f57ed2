package com.google.android.gms.games.snapshot;

/** Stand-in for Play Games' SnapshotMetadata: what a commit gave the snapshot, its description. */
public final class SnapshotMetadata {
    public final String description;

    public SnapshotMetadata(String description) {
        this.description = description;
    }
}
