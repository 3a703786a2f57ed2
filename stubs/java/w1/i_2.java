package w1;

import com.android.billingclient.api.c_2;
import com.android.billingclient.api.d_2;

import java.util.List;

/** Stand-in for the Play Billing library's product details listener. */
public interface i_2 {
    void a(c_2 result, List<d_2> details);
}
