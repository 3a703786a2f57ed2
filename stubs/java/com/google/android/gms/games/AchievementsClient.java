package com.google.android.gms.games;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;

import java.util.function.Consumer;

/** Stand-in for Play Games' achievements client: each achievement's state, kept per id by the service. */
public class AchievementsClient {
    public void reveal(String id) {
        change(id, a -> a.putBoolean("revealed", true));
    }

    public void increment(String id, int numSteps) {
        // Steps grow without limit and never unlock the achievement here, unlike Play Games, which
        // unlocks it once its steps reach the total.
        change(id, a -> a.putInt("steps", a.getInt("steps") + numSteps));
    }

    /** Sets the steps to at least numSteps: steps made are never taken back. */
    public void setSteps(String id, int numSteps) {
        change(id, a -> a.putInt("steps", Math.max(a.getInt("steps"), numSteps)));
    }

    public void unlock(String id) {
        change(id, a -> a.putBoolean("unlocked", true));
    }

    /** The achievements screen; its extras are each achievement's state by id. */
    public Task<Intent> getAchievementsIntent() {
        GamesService service = GamesService.current;
        return service.answer(new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS")
                .putExtras(service.achievements.deepCopy()));
    }

    private static void change(String id, Consumer<Bundle> change) {
        GamesService service = GamesService.current;
        service.change(service.achievements, id, change);
    }
}
