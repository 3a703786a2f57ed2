/*
 * Immutable record of one product: its store listing details and, when owned, the purchase's order
 * id and JSON, which are empty strings otherwise. ProductsLoadedTask reads every field to build
 * what it passes to native code.
 */
package shop;

import com.quaneno.inapp.InAppStore;

/** One listed product as the game gets it: store details plus the user's purchase of it, if owned. */
public final class ProductInfo {
    /** The store the product was listed from. */
    public final InAppStore store;
    /**
     * Decides whether orderId and originalJson carry purchase data or are empty.
     */
    public final boolean owned;
    public final String productId;
    /** The purchase's order id; "" when not owned. */
    public final String orderId;
    public final String formattedPrice;
    /**
     * Price in millionths of the currency unit: 1.99 is 1990000.
     */
    public final long priceMicros;
    public final String currencyCode;
    public final String title;
    public final String description;
    public final int quantity;
    /** The purchase's original JSON; "" when not owned. */
    public final String originalJson;

    public ProductInfo(InAppStore store, boolean owned, String productId, String orderId, String formattedPrice,
            long priceMicros, String currencyCode, String title, String description, int quantity,
            String originalJson) {
        this.store = store;
        this.owned = owned;
        this.productId = productId;
        this.orderId = orderId;
        this.formattedPrice = formattedPrice;
        this.priceMicros = priceMicros;
        this.currencyCode = currencyCode;
        this.title = title;
        this.description = description;
        this.quantity = quantity;
        this.originalJson = originalJson;
    }
}
