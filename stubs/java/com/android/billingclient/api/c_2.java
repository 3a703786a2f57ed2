package com.android.billingclient.api;

/** Stand-in for the Play Billing library's result (BillingResult): a response code. */
public final class c_2 {
    /** 0 OK, 1 user cancelled, 6 error; negative codes for service trouble. */
    public final int a;

    public c_2(int a) {
        this.a = a;
    }
}
