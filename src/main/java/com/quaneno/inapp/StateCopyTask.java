/*
 * Callable that copies a PurchaseRestorer's cached product details and purchases into its InApp's
 * live store. Each list is copied into a new ArrayList, so later changes to the cache don't reach
 * the store; skus are left as they are.
 */
package com.quaneno.inapp;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class StateCopyTask implements Callable<Void> {
    public final PurchaseRestorer source;

    public StateCopyTask(PurchaseRestorer source) {
        this.source = source;
    }

    // Replaces the live store's product and purchase lists with the restored ones.
    @Override
    public final Void call() throws Exception {
        PurchaseRestorer restorer = this.source;
        InAppStore store = restorer.inApp.store;
        InAppStore cache = restorer.cache;
        store.productDetails = new ArrayList<>(cache.productDetails);
        // Purchases recorded in the live store after the restore began are lost unless the cache
        // also holds them.
        store.purchases = new ArrayList<>(cache.purchases);
        return null;
    }
}
