package com.applovin.exoplayer2.a;

import android.app.Activity;
import android.content.Intent;

import f4.d_2;
import f4.h_2;
import i4.f_2;

/**
 * Stand-in for the review-info task's completion listener (filed in this package by the
 * decompiler): launches the review flow on the activity, or logs why it can't.
 */
public final class n_2 implements f_2.OnCompleteListener {
    private final d_2 manager;
    private final Activity activity;

    /** The first argument is the decompiled lambda's case number; this stand-in is that one case. */
    public n_2(int lambdaCase, d_2 manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onComplete(i4.n_2<?> task) {
        if (task.e == null) {
            manager.launchReviewFlow(activity, (Intent) task.d);
        } else {
            h_2.c.b("requestReviewFlow failed: %s", task.e);
        }
    }
}
