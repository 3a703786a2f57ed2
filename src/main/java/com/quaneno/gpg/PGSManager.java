/*
 * Bridges native code to Google Play Games Services. Static entry points that no Java code here
 * calls forward achievement, sign-in, leaderboard and cloud-save requests to the Play Games
 * clients held by one shared instance. Answers go back through the native callback methods.
 * nativeInitialize must run first, because until it creates instance every entry point silently
 * does nothing. Cloud loads and saves first check authentication, then open the snapshot named
 * "Default", and reply with the caller's requestId so the native side can pair each reply with its
 * request.
 */
package com.quaneno.gpg;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.Keep;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.AuthenticationResult;
import com.google.android.gms.games.GamesClientStatusCodes;
import com.google.android.gms.games.GamesSignInClient;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.PlayGamesSdk;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayersClient;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class PGSManager {
    /**
     * Shared by every static entry point; only nativeInitialize sets it, and nothing here clears
     * it.
     */
    public static PGSManager instance;
    public final Activity m_activity;
    public final SnapshotsClient m_snapshotsClient;
    public final GamesSignInClient m_gamesSignInClient;
    public final PlayersClient m_playersClient;
    public final AchievementsClient m_achievementsClient;
    public final LeaderboardsClient m_leaderboardsClient;

    /**
     * Every client is fetched from the same activity, so the requests, and any screens they
     * launch, are tied to that activity.
     */
    public PGSManager(Activity activity) {
        m_activity = activity;
        m_snapshotsClient = PlayGames.getSnapshotsClient(m_activity);
        m_gamesSignInClient = PlayGames.getGamesSignInClient(m_activity);
        m_playersClient = PlayGames.getPlayersClient(m_activity);
        m_achievementsClient = PlayGames.getAchievementsClient(m_activity);
        m_leaderboardsClient = PlayGames.getLeaderboardsClient(m_activity);
        PlayGamesSdk.initialize(m_activity);
    }

    @Keep
    private static boolean nativeInitialize(Object activity) {
        // A non-Activity argument throws ClassCastException here, while null passes the cast and
        // is rejected just below.
        final Activity act = (Activity) activity;
        if (act == null) {
            return false;
        }

        // A second call keeps the first instance and its activity; the new activity is ignored.
        if (instance == null) {
            instance = new PGSManager(act);
        }
        return true;
    }

    //Achievements Stuff
    @Keep
    private static void nativeRevealAchievement(String id) {
        // No result is passed back to native code for this or the other achievement calls.
        if (instance != null) {
            instance.m_achievementsClient.reveal(id);
        }
    }

    @Keep
    private static void nativeIncrementAchievement(String id, int byAmount) {
        if (instance != null) {
            // byAmount is added to the achievement's current step count, unlike
            // nativeSetAchievementSteps, which sets the count outright.
            instance.m_achievementsClient.increment(id, byAmount);
        }
    }

    @Keep
    private static void nativeSetAchievementSteps(String id, int steps) {
        if (instance != null) {
            instance.m_achievementsClient.setSteps(id, steps);
        }
    }

    @Keep
    private static void nativeUnlockAchievement(String id) {
        if (instance != null) {
            instance.m_achievementsClient.unlock(id);
        }
    }

    //Login
    @Keep
    private static void nativeSignIn() {
        if (instance != null) {
            // The sign-in result isn't observed; native code learns the state later through
            // nativeGetUserData.
            instance.m_gamesSignInClient.signIn();
        }
    }

    /**
     * Replies once through nativeOnGetUserData with the same id. It sends the player id and
     * display name when the player is authenticated and the player lookup succeeds, and two empty
     * strings in every other case.
     */
    @Keep
    private static void nativeGetUserData(long id) {
        if (instance != null) {
            instance.m_gamesSignInClient.isAuthenticated().addOnCompleteListener(isAuthenticatedTask -> {
                // isSuccessful is tested first because getResult throws on a failed task.
                boolean isAuthenticated =
                        isAuthenticatedTask.isSuccessful() &&
                                isAuthenticatedTask.getResult().isAuthenticated();
                if (isAuthenticated) {
                    instance.m_playersClient.getCurrentPlayer().addOnCompleteListener(currentPlayer -> {
                        if (currentPlayer.isSuccessful()) {
                            Player player = currentPlayer.getResult();
                            instance.nativeOnGetUserData(id, player.getPlayerId(), player.getDisplayName());
                        } else {
                            instance.nativeOnGetUserData(id, "", "");
                        }
                    });
                } else {
                    instance.nativeOnGetUserData(id, "", "");
                }
            });
        }
    }

    //Leaderboards
    @Keep
    private static void nativeShowAllLeaderboards() {
        if (instance != null) {
            // On failure the error is only logged and native code gets no reply; on success the
            // screen opens with request code 0.
            instance.m_leaderboardsClient.getAllLeaderboardsIntent()
                    .addOnFailureListener(e -> {
                        Log.i("(PGSv2)", "Failed to show leaderboard " + e.toString());
                    })
                    .addOnSuccessListener(intent -> instance.m_activity.startActivityForResult(intent, 0));
        }
    }

    @Keep
    private static void nativeShowLeaderboard(String id, int timeFrame) {
        if (instance != null) {
            // timeFrame is passed through unchecked as the leaderboard time span.
            instance.m_leaderboardsClient.getLeaderboardIntent(id, timeFrame)
                    .addOnFailureListener(e -> {
                        Log.i("(PGSv2)", "failed to show leaderboard ID = "+id+"with Scope"+timeFrame+". "+e.toString());
                    })
                    .addOnSuccessListener(intent -> instance.m_activity.startActivityForResult(intent, 0));
        }
    }

    @Keep
    private static void nativeSubmitScore(String id, long score, String metadata) {
        if (instance != null) {
            // metadata is sent as the score's tag; the submission result isn't observed.
            instance.m_leaderboardsClient.submitScore(id, score, metadata);
        }
    }

    /**
     * Implemented in native code; the id passed in by nativeGetUserData comes back so the reply
     * can be matched to its request.
     */
    private native void nativeOnGetUserData(long id, String playerid, String playername);

    @Keep
    private static void nativeShowAchievements() {
        if (instance != null) {
            // As with the leaderboard screens, a failure is only logged and produces no reply.
            instance.m_achievementsClient.getAchievementsIntent()
                    .addOnFailureListener(e -> {
                        Log.i("(PGSv2)", "Failed to show achievements " + e.toString());
                    })
                    .addOnSuccessListener(intent -> instance.m_activity.startActivityForResult(intent, 0));
        }
    }

    // Cloud save and restore.
    @Keep
    private static void nativeLoadSnapshot(long requestId) {
        if (instance != null) {
            Log.i("(PGSv2)", "Initializing loading data task.");
            Log.i("(PGSv2)", "authenticating user to load cloud data.");
            // The work continues in loadSnapshotAfterAuth once the authentication check completes,
            // whatever its outcome.
            instance.m_gamesSignInClient.isAuthenticated().addOnCompleteListener(isAuthenticatedTask -> {
                loadSnapshotAfterAuth(instance, requestId, isAuthenticatedTask);
            });
        }
    }

    @Keep
    private static void nativeSaveSnapshot(long requestId, byte[] buffer) {
        if (instance != null) {
            Log.i("(PGSv2)", "authenticating user to save cloud data.");
            // buffer is held by the callback until authentication finishes and is then written as
            // it is.
            instance.m_gamesSignInClient.isAuthenticated().addOnCompleteListener(isAuthenticatedTask -> {
                saveSnapshotAfterAuth(instance, requestId, buffer, isAuthenticatedTask);
            });
        }
    }

    /**
     * Opens "Default" with creation disabled (false), so a player with no save gets
     * SNAPSHOT_NOT_FOUND, which onSnapshotOpenFailed turns into a null buffer rather than an
     * error. Conflicts are resolved by keeping the last known good version.
     */
    public static void loadSnapshotAfterAuth(
        PGSManager mgr, long requestId, Task<AuthenticationResult> isAuthenticatedTask) {
            boolean isAuthenticated = isAuthenticatedTask.isSuccessful() && isAuthenticatedTask.getResult().isAuthenticated();
            if (isAuthenticated) {
                Log.i("(PGSv2)", "authentication completed, loading data.");
                // An open failure is reported by the failure listener, so the continuation only
                // returns an empty completed task for that case and doesn't reply a second time.
                // Listeners registered with mgr.m_activity are removed when that activity stops.
                mgr.m_snapshotsClient
                    .open("Default", false, SnapshotsClient.RESOLUTION_POLICY_LAST_KNOWN_GOOD)
                        .addOnFailureListener(mgr.m_activity, exception
                            -> onSnapshotOpenFailed(mgr, requestId, exception))
                        .addOnSuccessListener(mgr.m_activity, dataOrConflict -> {})
                            .continueWithTask(opendata -> {
                                Task<Void> task = null;
    
                                // continueWithTask runs on both success and failure of the open,
                                // so this branch separates the two outcomes.
                                if (opendata.isSuccessful()) {
                                    Log.i("(PGSv2)", "Attempting to load level from the cloud.");
    
                                    Snapshot snapshotData = opendata.getResult().getData();
    
                                    // Read the byte content of the saved game.
                                    try {
                                        Log.i("(PGSv2)", "Reading the Snapshot content.");
                                        // readFully returns the whole saved byte array, which goes
                                        // straight to native code.
                                        mgr.nativeOnSnapshotLoaded(requestId, snapshotData.getSnapshotContents().readFully());
                                    } catch (NullPointerException | IOException e) {
                                        Log.e("(PGSv2)", "Error while reading Snapshot content.", e);
                                        mgr.nativeOnSnapshotLoadError(requestId,
                                            withLogTag("Error while reading Snapshot content."));
                                    }
    
                                    // The snapshot was only read, so it is released without
                                    // committing; this runs even after a read error.
                                    task = mgr.m_snapshotsClient.discardAndClose(snapshotData);
                                } else {
                                    // An already-completed task keeps the chain valid.
                                    task = Tasks.forResult(null);
                                }
    
                                return task;
                            });
            } else {
                Log.e("(PGSv2)", "the user can't be authenticated for loading.");
                // A failed check and a signed-out player both arrive here and get the separate
                // auth-error callback, so native code can tell them apart from read failures.
                mgr.nativeOnSnapshotLoadAuthError(requestId,
                    withLogTag("The user can't be authenticated."));
            }
    }

    /**
     * Opens "Default" with creation allowed (true), so the first save creates it. Every path after
     * the authentication check sends exactly one nativeOnSnapshotSaveFinished for requestId.
     * Success is told apart from failure only by the message, which is "(PGSv2)Success".
     */
    public static void saveSnapshotAfterAuth(
        PGSManager mgr, long requestId, 
        byte[] buffer, Task<AuthenticationResult> isAuthenticatedTask) {
            boolean isAuthenticated = isAuthenticatedTask.isSuccessful() && isAuthenticatedTask.getResult().isAuthenticated();
            if (isAuthenticated) {
                Log.i("(PGSv2)", "authentication completed, saving data.");

                // Open failures are only logged by this listener; the continuation's else branch
                // sends the reply.
                mgr.m_snapshotsClient
                    .open("Default", true, SnapshotsClient.RESOLUTION_POLICY_LAST_KNOWN_GOOD)
                        .addOnFailureListener(
                        mgr.m_activity, (exception) -> Log.e("(PGSv2)", "Error while opening Snapshot.", exception))
                        .continueWithTask(
                            opendata -> {
                                Task<SnapshotMetadata> task = null;

                                if (opendata.isSuccessful()) {
                                    Log.i("(PGSv2)", "Attempting to save level on the cloud.");

                                    Snapshot snapshotData = opendata.getResult().getData();

                                    // A successful open that returns no snapshot is still reported
                                    // as a failed save.
                                    if (snapshotData != null) {
                                        snapshotData.getSnapshotContents().writeBytes(buffer);

                                        SnapshotMetadataChange changeMetadata =
                                            new SnapshotMetadataChange.Builder()
                                                .setDescription("Example Studio Save Game.")
                                                .build();

                                        // commitAndClose stores the written bytes with the new
                                        // description. Its listener replies when the commit
                                        // finishes, not when this continuation returns.
                                        task = mgr.m_snapshotsClient.commitAndClose(snapshotData, changeMetadata);

                                        task.addOnCompleteListener(commitData -> {
                                            if (commitData.isSuccessful()) {
                                                Log.i("(PGSv2)", "Snapshot saved!");
                                                mgr.nativeOnSnapshotSaveFinished(requestId,
                                                    withLogTag("Success"));
                                            } else {
                                                Log.e("(PGSv2)", "Snapshot was not saved");
                                                mgr.nativeOnSnapshotSaveFinished(requestId,
                                                    withLogTag("Snapshot was not saved"));
                                            }
                                        });
                                    } else {
                                        mgr.nativeOnSnapshotSaveFinished(requestId,
                                            withLogTag("Failed to save"));
                                        // An already-completed task ends the chain after the
                                        // failure has been reported.
                                        task = Tasks.forResult(null);
                                    }
                                } else {
                                    mgr.nativeOnSnapshotSaveFinished(requestId,
                                        withLogTag("Failed to save"));
                                    task = Tasks.forResult(null);
                                }

                                return task;
                            });
            } else {
                Log.e("(PGSv2)", "the user can't be authenticated for saving.");
                mgr.nativeOnSnapshotSaveFinished(requestId,
                    withLogTag("The user can't be authenticated."));
            }
    }

    /**
     * Separates a missing save from real errors. A SNAPSHOT_NOT_FOUND ApiException yields
     * nativeOnSnapshotLoaded with a null buffer, and anything else yields a load error. Exceptions
     * that aren't ApiException always count as errors.
     */
    public static void onSnapshotOpenFailed(PGSManager mgr, long requestId, Exception exception) {
        // No snapshot has been saved yet.
        if (exception instanceof ApiException
                && ((ApiException) exception).getStatusCode() == GamesClientStatusCodes.SNAPSHOT_NOT_FOUND) {
            Log.i("(PGSv2)", "Level hasn't been saved");
            mgr.nativeOnSnapshotLoaded(requestId, null);
        } else {
            Log.e("(PGSv2)", "Error while opening Snapshot to load data.", exception);
            mgr.nativeOnSnapshotLoadError(requestId, withLogTag("Error while opening Snapshot to load data."));
        }
    }

    /**
     * Implemented in native code; a null buffer means nothing has been saved yet.
     */
    private native void nativeOnSnapshotLoaded(long requestId, byte[] buffer);

    private native void nativeOnSnapshotLoadError(long requestId, String errorMessage);

    private native void nativeOnSnapshotLoadAuthError(long requestId, String errorMessage);

    /**
     * errorMessage also carries the success text, so native code has to inspect it to learn the
     * outcome.
     */
    private native void nativeOnSnapshotSaveFinished(long requestId, String errorMessage);

    /**
     * Prepends the log tag with no separator, so "Success" becomes "(PGSv2)Success".
     */
    public static String withLogTag(final String message) {
        return "(PGSv2)" + message;
    }
}
