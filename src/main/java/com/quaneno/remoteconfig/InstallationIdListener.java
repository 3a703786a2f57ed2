package com.quaneno.remoteconfig;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * A {@link OnCompleteListener} that handles {@link RemoteConfig}'s Task to obtain an ID as soon as
 * it is completed. If it is successfully completed, then it stores the ID in the config's
 * 'installationId' string. If it is not, then it sets that string to empty.
 */
public final class InstallationIdListener implements OnCompleteListener<String> {

    public final RemoteConfig config;

    public InstallationIdListener(RemoteConfig config) {
        this.config = config;
    }

    @Override
    public final void onComplete(@NonNull Task<String> task) {
        if (task.isSuccessful()) {
            // Writes a volatile field, so a thread calling nativeGetInstallationID sees the new
            // value without locking.
            config.installationId = task.getResult();
            config.log("Firebase Installation ID: " + task.getResult());
        }
        else {
            config.installationId = "";
            config.log("Unable to get Firebase Installation ID");
        }
    }
}
