package w1;

import com.android.billingclient.api.c_2;

/** Stand-in for the Play Billing library's connection listener (BillingClientStateListener). */
public interface f_2 {
    /** Setup finished with a result. */
    void a(c_2 result);

    /** Service disconnected. */
    void b();
}
