package com.google.android.gms.games;

import android.os.Bundle;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Stand-in for the Play Games service on the device: what the clients read and change, kept for the
 * process in {@link #current}. It answers only a signed-in player.
 */
public final class GamesService {
    /** The service the clients talk to; a test may put a fresh one (signed out, empty) here. */
    public static GamesService current = new GamesService(new Player("local", "Player"));

    final Player localPlayer;
    boolean signedIn;
    /** Per achievement id: "revealed", "unlocked" and "steps". */
    final Bundle achievements = new Bundle();
    /** Per leaderboard id: the best "score" and its "tag". */
    final Bundle leaderboards = new Bundle();
    /** Saved games' contents per snapshot name. */
    final Map<String, byte[]> snapshots = new HashMap<>();

    public GamesService(Player localPlayer) {
        this.localPlayer = localPlayer;
    }

    /** Applies change to the entry kept under id in one of the bundles above; refused when signed out. */
    void change(Bundle all, String id, Consumer<Bundle> change) {
        if (signedIn) {
            if (!all.containsKey(id)) {
                all.putBundle(id, new Bundle());
            }
            change.accept(all.getBundle(id));
        }
    }

    /** value, when a player is signed in; otherwise the failure the service answers a signed-out caller. */
    <T> Task<T> answer(T value) {
        return signedIn ? Tasks.forResult(value) : failure(CommonStatusCodes.SIGN_IN_REQUIRED);
    }

    static <T> Task<T> failure(int statusCode) {
        return Tasks.forException(new ApiException(new Status(statusCode)));
    }
}
