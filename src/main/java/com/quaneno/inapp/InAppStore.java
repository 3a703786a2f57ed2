/*
 * Holds billing state shared by InApp and its helpers: the registered skus, the product details
 * that nativeBuySku searches, and the owned purchases that nativeConsumeSku consumes. The lists
 * are plain ArrayLists with no locking. StateCopyTask replaces the product and purchase lists with
 * new ones.
 */
package com.quaneno.inapp;

import java.util.ArrayList;

public final class InAppStore {
    public InApp inApp = null;
    public ArrayList<SkuEntry> skus = new ArrayList<>();
    public ArrayList<com.android.billingclient.api.d_2> productDetails = new ArrayList<>();
    public ArrayList<OwnedPurchase> purchases = new ArrayList<>();

    public InAppStore(InApp inApp) {
        this.inApp = inApp;
    }

    /**
     * One purchase that wasn't pending when reported; token is what ConsumePurchase receives when
     * this sku is consumed.
     */
    public static final class OwnedPurchase {
        public String sku;
        public int quantity;
        public String token;
        public String orderId;
        public String signature;

        public OwnedPurchase(String sku, int quantity, String token, String orderId, String signature) {
            this.sku = sku;
            this.quantity = quantity;
            this.token = token;
            this.orderId = orderId;
            this.signature = signature;
        }
    }

    public static final class SkuEntry {
        public String sku;

        public SkuEntry(String sku) {
            this.sku = sku;
        }
    }
}
