package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the Play Billing library's product details (ProductDetails), read from a catalog entry. */
public final class d_2 {
    /** Product id. */
    public final String c;
    /** Product type ("inapp"), as the catalog's JSON gives it. */
    public final String d;
    /** Title. */
    public final String e_3;
    /** Description. */
    public final String f;
    private final a_2 offer;

    /** entry: {"type", "title", "description", "price" (formatted), "micros", "currency"}. */
    public d_2(String id, JSONObject entry) throws JSONException {
        c = id;
        d = entry.getString("type");
        e_3 = entry.getString("title");
        f = entry.getString("description");
        // Every entry must carry a price, so a() is never null here; Play Billing's ProductDetails
        // gives null one-time offer details for subscriptions.
        offer = new a_2(entry.getString("price"), entry.getLong("micros"), entry.getString("currency"));
    }

    /** The one-time purchase offer. */
    public a_2 a() {
        return offer;
    }

    /** A one-time purchase offer: formatted price, price in micros, currency code. */
    public static final class a_2 {
        public final String a;
        public final long b;
        public final String c;

        a_2(String formattedPrice, long priceMicros, String currencyCode) {
            a = formattedPrice;
            b = priceMicros;
            c = currencyCode;
        }
    }
}
