/*
 * A Runnable holding a store and one purchase token; running it makes a single consume call
 * through the store's InApp billing client, reporting to the shared purchase listener.
 */
package billing;

import com.quaneno.inapp.InAppStore;

/** Consumes a purchase at the store by its token; the store answers the InApp's consume listener. */
public final class ConsumePurchase implements Runnable {
    private final InAppStore store;
    private final String token;

    public ConsumePurchase(InAppStore store, String token) {
        this.store = store;
        this.token = token;
    }

    @Override
    public void run() {
        store.inApp.billingClient.consume(token, store.inApp.purchaseListener);
    }
}
