package com.android.billingclient.api;

import android.app.Activity;
import android.os.Handler;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import w1.b_2;
import w1.f_2;
import w1.k_2;
import w1.l_2;
import w1.w_2;

/**
 * Stand-in for the Play Billing library's client (BillingClient). The store answers unpaid: it
 * connects, owns nothing and every purchase flow ends "user cancelled", unless a test's own call fills
 * {@link #owned} or sets {@link #nextPurchaseState}. Product details come from the catalog file named
 * by the system property "billing.catalog" (w1.y_2). Queries run one by one on a worker thread;
 * connection, acknowledge and consume listeners are answered on the main thread.
 */
public final class a_2 {
    /** The billing logger. */
    public final w_2 f = new w_2();
    /** Whether the connected store serves product details. */
    public volatile boolean q;
    /** The user's owned purchases. Tests may add some (see {@link #purchase}). */
    public final List<Purchase> owned = new CopyOnWriteArrayList<>();
    /** Test hook: the state the next purchase flow ends in (1 purchased, 4 pending); 0 is "user cancelled". */
    public int nextPurchaseState;

    private final l_2 purchasesUpdated;
    private final Handler handler;
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private volatile boolean ready;
    private int orders;

    public a_2(Activity activity, l_2 purchasesUpdated) {
        this.handler = new Handler(activity.getMainLooper());
        this.purchasesUpdated = purchasesUpdated;
    }

    /** Whether the client is connected. */
    public boolean b() {
        return ready;
    }

    /** Connects (startConnection); the store answers OK. */
    public void f(f_2 listener) {
        // Connecting always succeeds here, whereas Play Billing's client can answer with a failure
        // code such as billing unavailable.
        handler.post(() -> {
            q = true;
            ready = true;
            listener.a(g_2.OK);
        });
    }

    /** Acknowledges the owned purchase with the params' token. */
    public void e(w1.a_2 params, b_2 listener) {
        Purchase purchase = find(params.a);
        if (purchase != null) {
            try {
                // This changes the stored record itself, so every holder of this Purchase sees it
                // acknowledged; Play Billing's Purchase objects don't change once built, and a new
                // query is needed to see the new state.
                purchase.c.put("acknowledged", true);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        handler.post(listener::a);
    }

    /** Lists the owned purchases of a product type (queryPurchasesAsync); only "inapp" products are sold. */
    public void l(String type, k_2 listener) {
        k(() -> {
            listener.a(g_2.OK, new ArrayList<>("inapp".equals(type) ? owned : Collections.emptyList()));
            return null;
        }, 30000L, () -> listener.a(g_2.SERVICE_TIMEOUT, new ArrayList<>()), handler);
    }

    /** Runs a query on the worker; onTimeout runs on timeoutHandler if it is not done within timeoutMs. */
    public Future<?> k(Callable<?> query, long timeoutMs, Runnable onTimeout, Handler timeoutHandler) {
        Future<?> future = worker.submit(query);
        timeoutHandler.postDelayed(() -> {
            if (future.cancel(true)) {
                onTimeout.run();
            }
        }, timeoutMs);
        return future;
    }

    /** The main-thread handler. */
    public Handler g() {
        return handler;
    }

    /** The result for a query that k could not queue: the service is gone (the worker here takes all). */
    public c_2 i() {
        return g_2.l;
    }

    /**
     * The purchase flow (launchBillingFlow). No screen is shown: the flow ends at once on the
     * activity's UI thread and is reported to the purchases-updated listener with the purchase record.
     * "User cancelled", with no purchase list, unless a test set nextPurchaseState; a purchased
     * product becomes owned, a pending one does not.
     */
    public void launchBillingFlow(Activity activity, d_2 product) {
        int state = nextPurchaseState;
        nextPurchaseState = 0;
        if (state == 0) {
            activity.runOnUiThread(() -> purchasesUpdated.c(g_2.USER_CANCELED, null));
            return;
        }
        Purchase purchase = purchase(product.c, state);
        if (state == 1) {
            owned.add(purchase);
        }
        activity.runOnUiThread(() -> purchasesUpdated.c(g_2.OK, Collections.singletonList(purchase)));
    }

    /** Consumes the owned purchase with that token (consumeAsync): it is owned no more. */
    public void consume(String token, w1.g_2 listener) {
        owned.remove(find(token));
        handler.post(listener::a);
    }

    /** A new, unacknowledged purchase record of one product in a state (0 none, 1 purchased, 4 pending). */
    public Purchase purchase(String productId, int state) {
        int n = ++orders;
        try {
            return new Purchase(new JSONObject().put("orderId", "GPA." + n).put("productId", productId)
                    .put("purchaseToken", "token." + n).put("purchaseState", state).put("quantity", 1)
                    .put("acknowledged", false));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private Purchase find(String token) {
        for (Purchase purchase : owned) {
            if (purchase.c.optString("purchaseToken").equals(token)) {
                return purchase;
            }
        }
        return null;
    }
}
