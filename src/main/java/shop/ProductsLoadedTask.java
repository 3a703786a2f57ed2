/*
 * Turns each ProductInfo, in list order, into one nativeUpdated call. The listing text and price
 * go into a JSON string, while the purchase fields, the package id and the owned flag travel as
 * separate arguments. An empty list makes no calls.
 */
package shop;

import com.quaneno.age.AgeHelper;
import com.quaneno.inapp.InApp;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Runs on the game thread: hands each listed product to the game, its details as JSON text (price,
 * price_amount_micros, price_currency_code, title, description).
 */
public final class ProductsLoadedTask implements Runnable {
    private final ArrayList<ProductInfo> products;

    public ProductsLoadedTask(ArrayList<ProductInfo> products) {
        this.products = products;
    }

    @Override
    public void run() {
        for (ProductInfo product : products) {
            String data;
            try {
                // The micros value stays a JSON number rather than a string. For example, 1990000
                // is written as 1990000 next to the formatted price text.
                data = new JSONObject().put("price", product.formattedPrice)
                        .put("price_amount_micros", product.priceMicros)
                        .put("price_currency_code", product.currencyCode)
                        .put("title", product.title).put("description", product.description).toString();
            } catch (JSONException e) {
                // Every key is a fixed non-null string, so the checked exception is rethrown
                // unchecked instead of being handled.
                throw new IllegalStateException(e);
            }
            // The same package id from AgeHelper is sent with every product.
            InApp.nativeUpdated(product.originalJson, data, product.quantity, product.orderId, product.productId,
                    AgeHelper.getPackageId(), product.owned);
        }
    }
}
