/*
 * Each getter ignores its activity and returns a fresh client, unlike Play Games, whose clients
 * are bound to the activity.
 */
package com.google.android.gms.games;

import android.app.Activity;

/** Stand-in for Play Games' entry point: the clients of the service, for an activity. */
public final class PlayGames {
    public static SnapshotsClient getSnapshotsClient(Activity activity) {
        return new SnapshotsClient();
    }

    public static GamesSignInClient getGamesSignInClient(Activity activity) {
        return new GamesSignInClient();
    }

    public static PlayersClient getPlayersClient(Activity activity) {
        return new PlayersClient();
    }

    public static AchievementsClient getAchievementsClient(Activity activity) {
        return new AchievementsClient();
    }

    public static LeaderboardsClient getLeaderboardsClient(Activity activity) {
        return new LeaderboardsClient();
    }
}
