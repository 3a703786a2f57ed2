package com.google.android.gms.games.snapshot;

import java.io.IOException;

/** Stand-in for Play Games' SnapshotContents: an opened saved game's bytes. */
public final class SnapshotContents {
    private byte[] bytes;

    public SnapshotContents(byte[] bytes) {
        this.bytes = bytes;
    }

    /** As the SDK's, declared to fail with an I/O error; kept in memory here, so it never does. */
    public byte[] readFully() throws IOException {
        // Gives the held array itself, not a fresh copy as the SDK's does.
        return bytes;
    }

    /** Replaces the contents with a copy of content. */
    public boolean writeBytes(byte[] content) {
        bytes = content.clone();
        return true;
    }
}
