package com.google.android.gms.games.snapshot;

/** Stand-in for Play Games' SnapshotContents: an opened saved game's bytes. */
public final class SnapshotContents {
    private byte[] bytes;

    public SnapshotContents(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] readFully() {
        return bytes;
    }

    /** Replaces the contents with a copy of content. */
    public boolean writeBytes(byte[] content) {
        bytes = content.clone();
        return true;
    }
}
