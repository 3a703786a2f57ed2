/*
 * Wraps one of many deferred tasks in a single Runnable: the constructor stores a payload and an
 * integer kind, and run() casts the payload to the type that kind expects before making one call
 * on it. Callers must pair kind and payload correctly, since nothing is checked until run() and a
 * mismatch throws ClassCastException there. Kinds 0 to 15 have their own branches, and every other
 * value falls to the default branch. Instances share no state, and both fields are final.
 */
package tasks;

import android.app.Activity;
import android.media.MediaCodec;
import android.util.Log;
import android.view.View;

import com.google.firebase.messaging.FirebaseMessaging;
import com.inmobi.ads.controllers.d_2;
import com.inmobi.media.a0_2;
import com.inmobi.media.i4_2;
import com.inmobi.media.k6_2;
import com.inmobi.media.l5_2;
import com.inmobi.media.n9;
import com.inmobi.media.p1_2;
import com.inmobi.media.qb_2;
import com.inmobi.media.s7_2;
import com.inmobi.media.x1;
import com.inmobi.media.x2_2;
import com.inmobi.media.za_2;
import com.ironsource.sdk.controller.h_2;
import filters.ViewFilter;
import views.ViewUtils;
import viewtracking.ScreenTracker;
import viewtracking.ViewTraverser;
import viewtracking.ViewEventStore;
import errors.ErrorReporter;
import intents.IntentHandler;
import callbacks.Callback;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class ActionRunnable implements Runnable {

    /**
     * Picks the switch branch in run(). Values outside 0 to 15, negatives included, reach the
     * default branch.
     */
    public final int kind;
    /**
     * Not validated on construction, so a wrong type surfaces only when the task runs.
     */
    public final Object payload;

    public ActionRunnable(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    // Runs the task selected by kind against the payload.
    @Override
    public final void run() {
        switch (kind) {
            // Kind 0 calls update(false) on a PollingController payload.
            case 0:
                ((PollingController) payload).update(false);
                break;
            // MediaCodec.start() throws IllegalStateException if the codec was not configured
            // first.
            case 1:
                ((MediaCodec) payload).start();
                break;
            case 2: {
                ScreenTracker tracker = (ScreenTracker) payload;
                // When the tracker class is blocked, the branch does nothing. A null tracker fails
                // the not-null check outside the inner try and is reported by the outer catch,
                // while exceptions raised during traversal are swallowed silently.
                if (!ErrorReporter.isBlocked(ScreenTracker.class)) {
                    try {
                        Intrinsics.checkNotNullParameter(tracker, "this$0");
                        try {
                            // The reference is read twice, once for the root and once for the
                            // activity, and both results are checked, so a cleared reference
                            // records nothing.
                            View root = ViewUtils.getRootView(tracker.activityRef.get());
                            Activity activity = tracker.activityRef.get();
                            if (root != null && activity != null) {
                                for (View view : (ArrayList<View>) ViewTraverser.collectViews(root)) {
                                    if (!ViewFilter.isExcluded(view)) {
                                        String text = ViewTraverser.getText(view);
                                        boolean hasText = text.length() > 0;
                                        // Only text of 1 to 300 characters is kept: empty text is
                                        // skipped, 300 characters is recorded and 301 is skipped.
                                        if (hasText && text.length() <= 300) {
                                            String activityName = activity.getLocalClassName();
                                            Intrinsics.checkNotNullExpressionValue(activityName, "activity.localClassName");
                                            ViewEventStore.instance.record(view, root, activityName);
                                        }
                                    }
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    } catch (Throwable t) {
                        ErrorReporter.report(ScreenTracker.class, t);
                    }
                }
                break;
            }
            case 3: {
                FirebaseMessaging fm = (FirebaseMessaging) payload;
                FirebaseMessaging.a_2 autoInit = fm.g;
                boolean enabled;
                // The call on the object and the read of its explicit setting both happen under
                // its lock. fm.d() then runs outside the lock, and only when enabled is true.
                synchronized (autoInit) {
                    autoInit.a();
                    // An explicit setting wins over the app's default
                    Boolean explicit = autoInit.c;
                    enabled = explicit != null ? explicit.booleanValue() : fm.a.h();
                }
                if (enabled) {
                    fm.d();
                }
                break;
            }
            case 4: {
                IntentHandler.IntentTimeout timeout =
                        (IntentHandler.IntentTimeout) payload;
                // getClass() acts as a null check, so a null payload throws NullPointerException
                // before anything is logged.
                timeout.getClass();
                Log.w("FirebaseMessaging", "Service took too long to process intent: "
                        + timeout.intent.getAction() + " finishing.");
                // trySetResult does not throw if the task is already complete. It returns false
                // instead, so a late timeout is harmless.
                timeout.result.trySetResult(null);
                break;
            }
            case 5:
                d_2.B((d_2) payload);
                break;
            case 6:
                a0_2.c((Callback) payload);
                break;
            case 7:
                i4_2.a((i4_2) payload);
                break;
            case 8:
                k6_2.d((k6_2) payload);
                break;
            case 9:
                l5_2.a((l5_2) payload);
                break;
            case 10:
                n9.b((n9) payload);
                break;
            case 11:
                p1_2.a((p1_2) payload);
                break;
            case 12:
                qb_2.a((qb_2) payload);
                break;
            case 13:
                s7_2.z((s7_2) payload);
                break;
            case 14:
                // The payload is cast to x1, not to the class whose method is called.
                x2_2.b((x1) payload);
                break;
            case 15:
                // The raw HashMap cast leaves key and value types unchecked.
                za_2.b((HashMap) payload);
                break;
            default: {
                h_2 listener = (h_2) payload;
                // A null listener makes this check throw before onUIReady is reached.
                Intrinsics.checkNotNullParameter(listener, "$uiLifeCycleListener");
                listener.onUIReady();
                break;
            }
        }
    }
}
