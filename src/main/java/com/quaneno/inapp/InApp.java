/*
 * Connects native code to a billing client. Static native* entry points that no Java code here
 * calls move their work onto the activity's UI thread, and results go to native callbacks through
 * AgeHelper.runOnGameThread. Products are registered with nativeAddSku, and nativeStart then
 * copies that list into a PurchaseRestorer that runs once the client is connected. Purchase
 * updates arrive in c, which records owned purchases in store so that nativeConsumeSku can later
 * find their tokens. Every entry point does nothing until a constructor has set instance.
 */
package com.quaneno.inapp;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.d_2;
import com.quaneno.age.AgeHelper;

import java.util.Iterator;
import java.util.List;

import billing.LaunchPurchaseFlow;
import billing.ProductUnavailableNotifier;
import billing.ConsumePurchase;

import org.json.JSONObject;

import w1.g_2;
import w1.l_2;

public class InApp implements l_2 {

    public static native void nativePurchaseFinished(String sku, int quantity, String orderId, String signature);

    public static native void nativePurchaseFailed(String sku, boolean cancelled);

    public static native void nativeConsumeFinished(String sku);

    public static native void nativeUpdated(
            String signature, String data, long quantity, String orderId, String sku, String packageName, boolean receipt);

    /**
     * The most recently constructed InApp; all static entry points read it.
     */
    public static InApp instance;
    public com.android.billingclient.api.a_2 billingClient;
    public InAppStore store = new InAppStore(this);
    public Activity activity;
    public AcknowledgeListener acknowledgeListener = null;
    public g_2 purchaseListener = null;

    public InApp(Activity activity, String base64Key) {
        instance = this;
        this.activity = activity;

        if (activity == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }

        // This object is given to the billing client as its listener, which is how purchase
        // updates reach c.
        billingClient = new com.android.billingclient.api.a_2(activity, this);
        acknowledgeListener = new AcknowledgeListener(this);
        purchaseListener = new g_2() {
            public final void a() {
            }
        };
    }

    /**
     * Runs action at once when billingClient.b() returns true. Otherwise it starts a connection
     * through f and runs action only from the listener, when the result's a field is 0. With any
     * other code the action is dropped and nothing is reported.
     */
    public final void runWhenConnected(final Runnable action) {
        if (billingClient.b()) {
            action.run();
            return;
        }
        class ConnectionListener implements w1.f_2 {
            @Override
            public void a(com.android.billingclient.api.c_2 result) {
                // 0 is the OK response code.
                if (result.a == 0) {
                    if (action != null) {
                        action.run();
                    }
                }
            }

            @Override
            public void b() {

            }
        }
        billingClient.f(new ConnectionListener());
    }

    // Called by the billing client when purchases are updated.
    @Override
    public final void c(
            com.android.billingclient.api.c_2 responseCode, List<Purchase> purchases) {
        // 0 is OK, 1 is a purchase cancelled by the user.
        if (responseCode.a == 0 && purchases != null) {
            // Pending purchases are skipped entirely: they are not recorded, reported or
            // acknowledged. A missing purchaseState defaults to 1, so such a purchase is
            // processed.
            for (Purchase purchase : purchases) {
                // A purchase state of 4 marks a pending purchase.
                if (purchase.c.optInt("purchaseState", 1) != 4) {
                    // Only the purchase's first sku is used.
                    String sku = purchase.a().get(0);
                    // A missing quantity counts as 1.
                    final int quantity = purchase.c.optInt("quantity", 1);
                    String orderId = purchase.c.optString("orderId");
                    // An empty orderId reaches native code as null.
                    if (TextUtils.isEmpty(orderId)) {
                        orderId = null;
                    }

                    JSONObject json = purchase.c;
                    // The token is read from "token", falling back to "purchaseToken".
                    String purchaseToken = json.optString("token", json.optString("purchaseToken"));
                    final String signature = purchase.a;
                    // Recorded before reporting so that a later consume for this sku can find its
                    // token.
                    this.store.purchases.add(new InAppStore.OwnedPurchase(sku, quantity, purchaseToken, orderId, signature));

                    // Copied into a final local because the Runnable must capture an effectively
                    // final value.
                    final String finalOrderId = orderId;
                    AgeHelper.runOnGameThread(new Runnable() {
                        @Override
                        public final void run() {
                            nativePurchaseFinished(sku, quantity, finalOrderId, signature);
                        }
                    });

                    // A missing acknowledged field defaults to true, so only purchases explicitly
                    // marked unacknowledged are acknowledged here. The purchase is reported to
                    // native code either way.
                    if (!purchase.c.optBoolean("acknowledged", true)) {
                        if (purchaseToken == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        w1.a_2 acknowledgeParams = new w1.a_2();
                        acknowledgeParams.a = purchaseToken;
                        this.billingClient.e(acknowledgeParams, this.acknowledgeListener);
                    }
                }
            }
        } else if (responseCode.a == 1) {
            reportPurchaseFailure(purchases, true);
        } else {
            // Reached for every other code, and also for code 0 with a null list, which gives one
            // failure for "unknown" with cancelled false.
            reportPurchaseFailure(purchases, false);
        }
    }

    /**
     * Sends one nativePurchaseFailed per purchase, using each purchase's first sku, or a single
     * one with "unknown" when the list is null. For example, code 1 with two purchases gives two
     * callbacks with cancelled true.
     */
    public static void reportPurchaseFailure(List<Purchase> purchases, final boolean cancelled) {
        if (purchases != null) {
            for (Purchase purchase : purchases) {
                final String sku = purchase.a().get(0);
                AgeHelper.runOnGameThread(new Runnable() {
                    @Override
                    public void run() {
                        nativePurchaseFailed(sku, cancelled);
                    }
                });
            }
        } else {
            AgeHelper.runOnGameThread(new Runnable() {
                @Override
                public void run() {
                    nativePurchaseFailed("unknown", cancelled);
                }
            });
        }
    }

    @Keep
    public static void nativeStart() {
        final InApp main = instance;
        if (main != null) {
            main.activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // The restore works on a fresh store holding a copy of the registered skus, so
                    // skus added after this point aren't part of it.
                    InAppStore intermediateStore = new InAppStore(main.store.inApp);
                    intermediateStore.skus.addAll(main.store.skus);
                    PurchaseRestorer restorer = new PurchaseRestorer(main, intermediateStore);
                    // The restorer runs only once connected; StateCopyTask later copies a
                    // restorer's cache lists into the live store.
                    main.runWhenConnected(restorer);
                }
            });
        }
    }

    @Keep
    public static void nativeConsumeSku(String sku) {
        final InApp main = instance;
        if (main != null) {
            main.activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // The finished callback is scheduled before any purchase is looked up. It
                    // fires even when no owned purchase has this sku, and it doesn't wait for the
                    // consume.
                    AgeHelper.runOnGameThread(new Runnable() {
                        @Override
                        public final void run() {
                            nativeConsumeFinished(sku);
                        }
                    });
                    InAppStore store = main.store;
                    Iterator<InAppStore.OwnedPurchase> iterator = store.purchases.iterator();
                    while (iterator.hasNext()) {
                        InAppStore.OwnedPurchase purchase = iterator.next();
                        // Only the first matching purchase is consumed, so a second owned purchase
                        // of the same sku needs another call.
                        if (purchase.sku.equals(sku)) {
                            store.inApp.runWhenConnected(new ConsumePurchase(store, purchase.token));
                            // Removed as soon as the consume is queued, not when it completes.
                            iterator.remove();
                            break;
                        }
                    }
                }
            });
        }
    }

    @Keep
    public static void nativeBuySku(String sku, String payload) {
        final InApp main = instance;
        if (main != null) {
            main.activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    InAppStore store = main.store;
                    d_2 details = null;
                    // Linear search of productDetails, comparing each entry's c field with sku.
                    // While no entry matches, the request goes to ProductUnavailableNotifier
                    // instead of a purchase flow.
                    Iterator<d_2> iterator = store.productDetails.iterator();
                    while (iterator.hasNext()) {
                        d_2 candidate = iterator.next();
                        if (candidate.c.equals(sku)) {
                            details = candidate;
                            break;
                        }
                    }
                    if (details != null) {
                        main.runWhenConnected(new LaunchPurchaseFlow(main, details));
                    } else {
                        AgeHelper.runOnGameThread(new ProductUnavailableNotifier(sku));
                    }
                }
            });
        }
    }

    @Keep
    public static void nativeAddSku(String sku) {
        final InApp main = instance;
        if (main != null) {
            instance.activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // There is no duplicate check, so adding the same sku twice gives two entries.
                    main.store.skus.add(new InAppStore.SkuEntry(sku));
                }
            });
        }
    }
}
