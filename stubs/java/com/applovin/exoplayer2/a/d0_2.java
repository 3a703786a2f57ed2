package com.applovin.exoplayer2.a;

import a6.e;

import b6.d_2;
import b6.g_2;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Remote Config's activate (filed here by the decompiler): the fetched template
 * becomes active unless it is older than the active one; true when the values changed.
 */
public final class d0_2 implements SuccessContinuation<Void, Boolean> {
    private final e config;

    /** @param lambda the decompiled lambda's number. */
    public d0_2(e config, int lambda) {
        this.config = config;
    }

    @Override
    public Task<Boolean> then(Void unused) {
        d_2 fetched = g_2.b(config.f.f);
        d_2 active = g_2.b(config.g.c);
        if (fetched == null || active != null && fetched.c.before(active.c)) {
            return Tasks.forResult(false);
        }
        config.g.c.c(fetched);
        // True only if the values changed; Remote Config's activate() is true for any newly
        // activated fetch.
        return Tasks.forResult(active == null || !fetched.b.toString().equals(active.b.toString()));
    }
}
