package com.google.android.gms.games;

import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotContents;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

/**
 * Stand-in for Play Games' saved games client: each snapshot's contents kept by the service under its
 * name. One device, so no conflicts arise and the conflict policy is not needed.
 */
public class SnapshotsClient {
    /** The conflict policy that keeps the last version known to be good. */
    public static final int RESOLUTION_POLICY_LAST_KNOWN_GOOD = 2;

    public Task<DataOrConflict<Snapshot>> open(String name, boolean createIfNotFound, int conflictPolicy) {
        GamesService service = GamesService.current;
        byte[] saved = service.snapshots.get(name);
        if (service.signedIn && saved == null && !createIfNotFound) {
            return GamesService.failure(GamesClientStatusCodes.SNAPSHOT_NOT_FOUND);
        }
        // Wraps the saved array itself, so the opened contents share it with
        // GamesService.snapshots until writeBytes replaces them; Play Games opens separate
        // contents read from the saved game.
        SnapshotContents contents = new SnapshotContents(saved == null ? new byte[0] : saved);
        return service.answer(new DataOrConflict<>(new Snapshot(name, contents)));
    }

    /** Closes the snapshot, keeping what is saved. */
    public Task<Void> discardAndClose(Snapshot snapshot) {
        return Tasks.forResult(null);
    }

    /** Saves the snapshot's contents under its name. */
    public Task<SnapshotMetadata> commitAndClose(Snapshot snapshot, SnapshotMetadataChange change) {
        GamesService service = GamesService.current;
        if (service.signedIn) {
            try {
                service.snapshots.put(snapshot.name, snapshot.getSnapshotContents().readFully());
            } catch (IOException e) {
                return Tasks.forException(e);
            }
        }
        return service.answer(new SnapshotMetadata(change.description));
    }

    /** An opened snapshot (getData); the stand-in has no conflicts. */
    public static final class DataOrConflict<T> {
        private final T data;

        DataOrConflict(T data) {
            this.data = data;
        }

        public T getData() {
            return data;
        }
    }
}
