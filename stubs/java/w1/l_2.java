package w1;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.c_2;

import java.util.List;

/** Stand-in for the Play Billing library's purchases-updated listener (the purchase flow's answer). */
public interface l_2 {
    void c(c_2 result, List<Purchase> purchases);
}
