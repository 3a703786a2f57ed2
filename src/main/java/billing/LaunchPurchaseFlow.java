/*
 * A Runnable holding an InApp and one product. Running it opens the billing client's purchase
 * flow, hosted by the InApp's activity; nothing else is kept or changed.
 */
package billing;

import com.android.billingclient.api.d_2;
import com.quaneno.inapp.InApp;

/** Starts the store's purchase flow for one product from the game's activity; the store answers InApp.c. */
public final class LaunchPurchaseFlow implements Runnable {
    private final InApp inApp;
    private final d_2 product;

    public LaunchPurchaseFlow(InApp inApp, d_2 product) {
        this.inApp = inApp;
        this.product = product;
    }

    @Override
    public void run() {
        inApp.billingClient.launchBillingFlow(inApp.activity, product);
    }
}
