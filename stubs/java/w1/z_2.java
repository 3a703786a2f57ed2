package w1;

import com.android.billingclient.api.a_2;
import com.android.billingclient.api.g_2;

import java.util.ArrayList;

/** Stand-in for the Play Billing library's product details timeout: answers "service timeout". */
public final class z_2 implements Runnable {
    private final a_2 client;
    private final i_2 listener;

    /** kind: the library's selector of what timed out; 0, the details query, is the only one. */
    public z_2(int kind, a_2 client, i_2 listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        client.f.a(h8.e.O0(24, 7, g_2.SERVICE_TIMEOUT));
        listener.a(g_2.SERVICE_TIMEOUT, new ArrayList<>());
    }
}
