package com.applovin.exoplayer2;

import b6.d_2;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for a Remote Config continuation (filed here by the decompiler): ends a step of
 * RemoteConfig's chain (defaults stored, fetch done) and drops the template it gave.
 */
public class q0_2 implements SuccessContinuation<d_2, Void> {
    /** @param lambda the decompiled lambda's number; one body serves them all. */
    public q0_2(int lambda) {
    }

    @Override
    public Task<Void> then(d_2 template) {
        return Tasks.forResult(null);
    }
}
