package w1;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.c_2;

import java.util.List;

/** Stand-in for the Play Billing library's owned purchases listener (PurchasesResponseListener). */
public interface k_2 {
    void a(c_2 result, List<Purchase> purchases);
}
