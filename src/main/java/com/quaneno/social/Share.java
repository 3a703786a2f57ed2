/*
 * Keeps the activity of the most recently built Share in a static field so that the static entry
 * points, kept for native callers, can reach it, and each does nothing until a Share exists.
 * nativeSharePlain opens a chooser for a plain-text send, and handleShareResult reports success to
 * native code only when the same request code comes back. nativeRateApp requests review info and
 * attaches a completion handler that gets the review manager and the activity.
 */
package com.quaneno.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;

import com.google.android.play.core.review.ReviewException;

import d4.e;

import f4.d_2;
import f4.f_2;
import f4.h_2;

import i4.k_2;
import i4.m_2;
import i4.n_2;

@SuppressWarnings("WeakerAccess")
public class Share {
    public Activity activity;

    /**
     * Set by the constructor; each new Share replaces the previous one for every static entry
     * point.
     */
    public static Share instance;

    @SuppressWarnings("unused")
    public Share(Activity activity) {
        instance = this;
        this.activity = activity;
    }

    private static native void nativeShareCallback(boolean success);

    /**
     * Any other request code is ignored, and a matching one always reports true, since the
     * chooser's result is not inspected.
     */
    public static void handleShareResult(int requestCode) {
        if (requestCode == 302593161) {
            nativeShareCallback(true);
        }
    }

    @Keep
    @SuppressWarnings("unused")
    public static void nativeRateApp() {
        if (instance != null) {
            Activity activity = instance.activity;
            Context context = activity.getApplicationContext();
            // Falls back to the activity itself when no application context is available.
            if (context == null) {
                context = activity;
            }

            // request the review info; without the official Play Store the task fails at once
            d_2 reviewManager = new d_2(new h_2(context));
            h_2 reviewService = reviewManager.a;
            e logger = h_2.c;
            logger.d("requestInAppReview (%s)", reviewService.b);
            n_2 reviewInfoTask;
            if (reviewService.a == null) {
                logger.b("Play Store app is either not installed or not the official version");
                ReviewException exception = new ReviewException();
                reviewInfoTask = new n_2<>();
                // Completion is recorded under the task's lock; completing the same task twice
                // throws IllegalStateException.
                synchronized (reviewInfoTask.a) {
                    if (reviewInfoTask.c) {
                        throw new IllegalStateException("Task is already complete");
                    }
                    reviewInfoTask.c = true;
                    reviewInfoTask.e = exception;
                }
                reviewInfoTask.b.b(reviewInfoTask);
            } else {
                k_2 taskSource = new k_2();
                reviewService.a.b(new f_2(reviewService, taskSource, taskSource), taskSource);
                reviewInfoTask = taskSource.a;
            }
            // Both branches reach this point, so the handler is attached whether the task already
            // failed above or is still pending.
            com.applovin.exoplayer2.a.n_2 onComplete = new com.applovin.exoplayer2.a.n_2(8, reviewManager, activity);
            m_2 mainExecutor = i4.d_2.a;
            // The handler is wrapped with i4.d_2.a as its executor before c() is called on the
            // task.
            reviewInfoTask.b.a(new i4.f_2(mainExecutor, onComplete));
            reviewInfoTask.c();
        }
    }

    @Keep
    @SuppressWarnings("unused")
    public static void nativeSharePlain(String subject, String data) {
        if (instance != null) {
            Intent email = new Intent(Intent.ACTION_SEND);
            email.setType("text/plain");
            email.putExtra(Intent.EXTRA_TITLE, subject);
            // The subject goes into both the title and subject extras, and the body goes into the
            // text extra.
            email.putExtra(Intent.EXTRA_SUBJECT, subject);
            email.putExtra(Intent.EXTRA_TEXT, data);
            // This request code is the one handleShareResult checks for.
            instance.activity.startActivityForResult(Intent.createChooser(email, "Send email"), 302593161);
        }
    }
}
