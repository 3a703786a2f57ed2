/*
 * Handles the end of the remote-config fetch chain: it logs the outcome, rewrites
 * config.configValues with the values firebaseConfig now returns, and sends them to native code
 * unless FetchWatchdog already did so for the same FetchState.
 */
package com.quaneno.remoteconfig;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class FetchCompleteListener implements OnCompleteListener<Boolean> {

    public final RemoteConfig config;
    public final RemoteConfig.FetchState state;

    public FetchCompleteListener(RemoteConfig config, RemoteConfig.FetchState state) {
        this.config = config;
        this.state = state;
    }

    @Override
    public final void onComplete(@NonNull Task<Boolean> task) {
        if (task.isSuccessful()) {
            boolean updated = task.getResult();
            config.log("(II) Config params " + (updated ? "updated" : "not updated"));
        } else {
            config.log("Fetch failed");
        }

        // Values are applied even after a failed fetch; configValues is null until nativeFetch has
        // parsed its input once, and then nothing is applied or sent.
        if (config.configValues != null) {
            try {
                RemoteConfig.applyConfigValues(config);
                // Call native updateValues if not triggered already
                if (!state.nativeCallbackTriggered) {
                    RemoteConfig.updateNativeValues(config.configValues.toString());
                    state.nativeCallbackTriggered = true;
                    config.log("Native callback is triggered from firebase callback.");
                }
            }
            catch (Exception error) {
                // A failure leaves nativeCallbackTriggered false, so a watchdog that has not run
                // yet can still deliver.
                config.log("(EE) Error parsing: " + error);
            }
        }
    }
}
