package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Play Games' leaderboards client: per leaderboard id the best (highest) score and its
 * tag, kept by the service for all time.
 */
public class LeaderboardsClient {
    public void submitScore(String id, long score, String scoreTag) {
        GamesService service = GamesService.current;
        service.change(service.leaderboards, id, board -> {
            // Keeps one all-time best, always the highest; Play Games keeps scores per time span
            // and follows each leaderboard's sort order.
            if (!board.containsKey("score") || score > board.getLong("score")) {
                board.putLong("score", score);
                board.putString("tag", scoreTag);
            }
        });
    }

    /** The leaderboards screen; its extras are each leaderboard's best score and tag by id. */
    public Task<Intent> getAllLeaderboardsIntent() {
        GamesService service = GamesService.current;
        return service.answer(new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS")
                .putExtras(service.leaderboards.deepCopy()));
    }

    /** One leaderboard's screen for a time span; extra "leaderboard" is its best score and tag, if any. */
    public Task<Intent> getLeaderboardIntent(String id, int timeSpan) {
        GamesService service = GamesService.current;
        return service.answer(new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES")
                .putExtra("leaderboardId", id)
                .putExtra("timeSpan", timeSpan)
                .putExtra("leaderboard", service.leaderboards.deepCopy().getBundle(id)));
    }
}
