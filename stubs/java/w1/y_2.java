package w1;

import com.android.billingclient.api.a_2;
import com.android.billingclient.api.c_2;
import com.android.billingclient.api.d_2;
import com.android.billingclient.api.e;
import com.android.billingclient.api.g_2;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Stand-in for the Play Billing library's product details query. The store's catalog is the JSON file
 * named by the system property "billing.catalog" (none: an empty catalog), an object of product id ->
 * d_2 entry. Products of another type and unknown ids are left out.
 */
public final class y_2 implements Callable<Void> {
    private final a_2 client;
    private final e query;
    private final i_2 listener;

    public y_2(a_2 client, e query, i_2 listener) {
        this.client = client;
        this.query = query;
        this.listener = listener;
    }

    @Override
    public Void call() {
        ArrayList<d_2> found = new ArrayList<>();
        c_2 result = g_2.OK;
        try {
            // This stub reads the catalog from a local file instead of querying Google Play, and
            // it reports a read or parse failure as ERROR with an empty list.
            String path = System.getProperty("billing.catalog");
            JSONObject catalog = path == null ? new JSONObject()
                    : new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
            for (e.b_2 product : query.a) {
                JSONObject entry = catalog.optJSONObject(product.a);
                if (entry != null && product.b.equals(entry.getString("type"))) {
                    found.add(new d_2(product.a, entry));
                }
            }
        } catch (IOException | JSONException error) {
            result = g_2.ERROR;
            found.clear();
            client.f.a(h8.e.O0(6, 7, result) + ": " + error);
        }
        listener.a(result, found);
        return null;
    }
}
