/*
 * Posted by nativeFetch to run on the main thread five seconds later; it applies whatever values
 * firebaseConfig returns then and sends them to native code unless FetchCompleteListener already
 * did.
 */
package com.quaneno.remoteconfig;

public final class FetchWatchdog implements Runnable {

    public final RemoteConfig config;
    public final RemoteConfig.FetchState state;

    public FetchWatchdog(RemoteConfig config, RemoteConfig.FetchState state) {
        this.config = config;
        this.state = state;
    }

    @Override
    public final void run() {
        try {
            // A null configValues makes this throw; the error is logged and the flag stays false.
            RemoteConfig.applyConfigValues(config);
            if (!state.nativeCallbackTriggered) {
                RemoteConfig.updateNativeValues(config.configValues.toString());
                state.nativeCallbackTriggered = true;
                config.log("Native callback is triggered from watchdog. Firebase timed out (5sec)");
            }
        }
        catch (Exception error) {
            config.log("(EE) Error parsing: " + error);
        }
    }
}
