package h8;

import com.android.billingclient.api.c_2;

/** Stand-in for the Play Billing library's log record maker (the records the logger w1.w_2 takes). */
public final class e {
    /** A record of a failed operation: why, which operation, and the result. */
    public static String O0(int reason, int operation, c_2 result) {
        return "reason " + reason + ", operation " + operation + ", response " + result.a;
    }
}
