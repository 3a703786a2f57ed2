package com.google.android.gms.games;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Stand-in for Play Games' sign-in client: signIn() signs the device's local player in. */
public class GamesSignInClient {
    public Task<AuthenticationResult> signIn() {
        // Always succeeds here; Play Games' sign-in can fail.
        GamesService.current.signedIn = true;
        return isAuthenticated();
    }

    public Task<AuthenticationResult> isAuthenticated() {
        return Tasks.forResult(new AuthenticationResult(GamesService.current.signedIn));
    }
}
