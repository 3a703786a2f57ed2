package com.android.billingclient.api;

/** Stand-in for the Play Billing library's table of results (BillingResults). */
public final class g_2 {
    public static final c_2 OK = new c_2(0);
    public static final c_2 USER_CANCELED = new c_2(1);
    public static final c_2 ERROR = new c_2(6);
    public static final c_2 SERVICE_TIMEOUT = new c_2(-3);
    /** Service disconnected. */
    public static final c_2 l = new c_2(-1);
    /** Feature not supported. */
    public static final c_2 r = new c_2(-2);
}
