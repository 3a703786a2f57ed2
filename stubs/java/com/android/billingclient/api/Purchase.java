package com.android.billingclient.api;

import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

/** Stand-in for the Play Billing library's Purchase: the store's JSON record of one purchase. */
public final class Purchase {
    /** The JSON as the store issued it at purchase time. */
    public final String a;
    /** The record's current state (the store marks it acknowledged here). */
    public final JSONObject c;

    public Purchase(JSONObject json) {
        a = json.toString();
        c = json;
    }

    /** The products bought: the stand-in's purchases hold one each. */
    public List<String> a() {
        // Only "productId" is read; Play Billing's Purchase also reads a "productIds" array.
        return Collections.singletonList(c.optString("productId"));
    }
}
