/*
 * Rebuilds the in-app purchase state when run. It hands the billing client a listener for "inapp"
 * purchases, which records every purchase whose state is not 4 in the shared cache and
 * acknowledges those not yet acknowledged. That listener then builds one product-details request
 * for every sku in the cache and passes a second listener. The second listener stores the returned
 * details, waits for a StateCopyTask on the UI thread, and posts a ProductInfo for each "inapp"
 * product to the game thread. Both listeners only append to cache.purchases and
 * cache.productDetails; nothing here clears them.
 */
package com.quaneno.inapp;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.d_2;
import com.android.billingclient.api.e;
import com.android.billingclient.api.g_2;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzu;
import com.quaneno.age.AgeHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import shop.ProductInfo;
import shop.ProductsLoadedTask;

import w1.i_2;
import w1.k_2;
import w1.w_2;
import w1.y_2;
import w1.z_2;

public final class PurchaseRestorer implements Runnable {
    /**
     * Supplies billingClient, acknowledgeListener and activity; cache is the store both listeners
     * fill and read.
     */
    public final InApp inApp;
    public final InAppStore cache;

    public PurchaseRestorer(InApp inApp, InAppStore cache) {
        this.inApp = inApp;
        this.cache = cache;
    }

    @Override
    public final void run() {
        // Called with a result and a list of purchases; a null list records nothing but still goes
        // on to the product-details request below.
        k_2 purchasesListener = (purchasesResult, purchases) -> {
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    // A missing purchaseState counts as 1 and passes; only a state of exactly 4 is
                    // skipped.
                    boolean purchased = purchase.c.optInt("purchaseState", 1) != 4;
                    if (purchased) {
                        // Only the first product id of each purchase is recorded, and get(0) needs
                        // that list to be non-empty.
                        String sku = purchase.a().get(0);
                        // Prefers "token" and falls back to "purchaseToken"; org.json's optString
                        // gives "" rather than null when both are absent.
                        String purchaseToken = purchase.c.optString("token", purchase.c.optString("purchaseToken"));
                        String orderId = purchase.c.optString("orderId");
                        // An empty orderId is stored as null, so a matching ProductInfo below
                        // receives null rather than "".
                        orderId = !TextUtils.isEmpty(orderId) ? orderId : null;
                        String originalJson = purchase.a;
                        int quantity = purchase.c.optInt("quantity", 1);
                        cache.purchases.add(new InAppStore.OwnedPurchase(sku, quantity, purchaseToken, orderId, originalJson));

                        // A missing "acknowledged" field counts as true, so only purchases that
                        // explicitly report false are acknowledged here.
                        boolean isAcknowledged = purchase.c.optBoolean("acknowledged", true);
                        if (!isAcknowledged) {
                            if (purchaseToken == null) {
                                throw new IllegalArgumentException("Purchase token must be set");
                            }
                            // The request carries only the token; its outcome goes to
                            // inApp.acknowledgeListener, and this loop does not wait for it.
                            w1.a_2 acknowledgeParams = new w1.a_2();
                            acknowledgeParams.a = purchaseToken;
                            inApp.billingClient.e(acknowledgeParams, inApp.acknowledgeListener);
                        }
                    }
                }
            }

            // Every product in the cache is queried as "inapp". cache.skus must be non-empty
            // and hold no null ids, or the lambda throws before any query starts.
            e.a_2 productDetailsParamsBuilder = new e.a_2();
            ArrayList<String> skus = new ArrayList<>();
            for (InAppStore.SkuEntry entry : cache.skus) {
                skus.add(entry.sku);
            }
            ArrayList<e.b_2> products = new ArrayList<>();
            for (String sku : skus) {
                e.b_2.a_2 product = new e.b_2.a_2();
                product.a = sku;
                product.b = "inapp";
                if (sku == null) {
                    throw new IllegalArgumentException("Product id must be provided.");
                }
                products.add(new e.b_2(product));
            }
            if (products.isEmpty()) {
                throw new IllegalArgumentException("Product list cannot be empty.");
            }
            // "play_pass_subs" entries are left out of the check; since every product here was
            // given "inapp", the set holds one entry and the check passes.
            HashSet<String> productTypes = new HashSet<>();
            for (e.b_2 product : products) {
                if (!"play_pass_subs".equals(product.b)) {
                    productTypes.add(product.b);
                }
            }
            if (productTypes.size() > 1) {
                throw new IllegalArgumentException("All products should be of the same product type.");
            }
            productDetailsParamsBuilder.a = zzu.zzj(products);

            // Only response code 0 is handled; any other code drops the result, so neither the
            // cache nor the game thread is updated.
            i_2 productResponseListener = (detailsResult, detailsList) -> {
                int responseCode = detailsResult.a;
                if (responseCode == 0) {
                    // Details accumulate across runs, and the loop below walks every entry added
                    // so far, not only this response.
                    for (d_2 productDetails : detailsList) {
                        cache.productDetails.add(productDetails);
                    }
                    // Wait until the UI thread has processed the loaded details
                    FutureTask<Void> task = new FutureTask<>(new StateCopyTask(this));
                    inApp.activity.runOnUiThread(task);
                    try {
                        task.get();
                    } catch (ExecutionException error) {
                        error.printStackTrace();
                    } catch (InterruptedException error) {
                        error.printStackTrace();
                    }

                    ArrayList<ProductInfo> inApps = new ArrayList<>();
                    for (d_2 productDetails : cache.productDetails) {
                        String productId = productDetails.c;
                        // Entries of any other type are skipped and never reach the game thread.
                        if ("inapp".equals(productDetails.d)) {
                            d_2.a_2 offer = productDetails.a();
                            String formattedPrice = offer.a;
                            long priceMicros = offer.b;
                            String currencyCode = offer.c;
                            String title = productDetails.e_3;
                            String description = productDetails.f;

                            // Both scans take the first purchase whose sku equals productId, so
                            // owned is true exactly when match is non-null.
                            boolean owned = false;
                            for (InAppStore.OwnedPurchase ownedPurchase : cache.purchases) {
                                if (ownedPurchase.sku.equals(productId)) {
                                    owned = true;
                                    break;
                                }
                            }
                            InAppStore.OwnedPurchase match = null;
                            for (InAppStore.OwnedPurchase ownedPurchase : cache.purchases) {
                                if (ownedPurchase.sku.equals(productId)) {
                                    match = ownedPurchase;
                                    break;
                                }
                            }
                            // Without a match the product goes out with "" for orderId and
                            // originalJson and quantity 1.
                            String orderId = match != null ? match.orderId : "";
                            String originalJson = match != null ? match.signature : "";
                            int quantity = match != null ? match.quantity : 1;
                            inApps.add(new ProductInfo(cache, owned, productId, orderId, formattedPrice, priceMicros,
                                    currencyCode, title, description, quantity, originalJson));
                        }
                    }
                    // An empty list posts nothing to the game thread.
                    if (!inApps.isEmpty()) {
                        AgeHelper.runOnGameThread(new ProductsLoadedTask(inApps));
                    }
                }
            };
            // When b() is false, when q is false, or when k(...) returns null, the listener is
            // called at once with that branch's result and an empty details list after logging
            // through f.
            com.android.billingclient.api.a_2 billingClient = inApp.billingClient;
            e productDetailsParams = new e(productDetailsParamsBuilder);
            if (!billingClient.b()) {
                w_2 billingLogger = billingClient.f;
                com.android.billingclient.api.c_2 result = g_2.l;
                billingLogger.a(h8.e.O0(2, 7, result));
                productResponseListener.a(result, new ArrayList<>());
            } else if (!billingClient.q) {
                zzb.zzj("BillingClient", "Querying product details is not supported.");
                w_2 billingLogger = billingClient.f;
                com.android.billingclient.api.c_2 result = g_2.r;
                billingLogger.a(h8.e.O0(20, 7, result));
                productResponseListener.a(result, new ArrayList<>());
            } else if (billingClient.k(new y_2(billingClient, productDetailsParams, productResponseListener), 30000L,
                    new z_2(0, billingClient, productResponseListener), billingClient.g()) == null) {
                com.android.billingclient.api.c_2 result = billingClient.i();
                billingClient.f.a(h8.e.O0(25, 7, result));
                productResponseListener.a(result, new ArrayList<>());
            }
        };
        com.android.billingclient.api.a_2 billingClient = inApp.billingClient;
        // Hands purchasesListener to the billing client with the "inapp" type; everything above
        // runs only when the client calls it back.
        billingClient.l("inapp", purchasesListener);
    }
}
