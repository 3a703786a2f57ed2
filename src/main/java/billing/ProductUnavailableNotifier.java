/*
 * A Runnable carrying one SKU. Running it calls the native failure callback once for that SKU,
 * with the second argument fixed at false.
 */
package billing;

import com.quaneno.inapp.InApp;

/** Tells the game that a product it asked to buy is not listed: the purchase failed, not cancelled. */
public final class ProductUnavailableNotifier implements Runnable {
    private final String sku;

    public ProductUnavailableNotifier(String sku) {
        this.sku = sku;
    }

    @Override
    public void run() {
        InApp.nativePurchaseFailed(sku, false);
    }
}
