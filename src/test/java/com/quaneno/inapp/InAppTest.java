/*
 * Drives in-app purchases through InApp's static native entry points against the billing client
 * the activity holds, and checks the calls that reached the game's engine log. start() serves a
 * two-product catalog through the billing.catalog property, starts the activity and keeps
 * InApp.instance.billingClient, so tests can add owned purchases or set nextPurchaseState before
 * buying. list() registers SKUs, starts the store and waits for the expected number of calls.
 * game() keeps only purchase, consume and update calls, so each assertion compares those in the
 * order they arrived.
 */
package com.quaneno.inapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.a_2;
import com.quaneno.wormhunt.Game;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** In-app purchases as the game's native code drives them through InApp's static entry points. */
@RunWith(RobolectricTestRunner.class)
public class InAppTest {
    /**
     * Product JSON as nativeUpdated must carry it; price_amount_micros is the catalog price times
     * one million, so $1 gives 1000000.
     */
    private static final String COINS = "{\"price\":\"$1\",\"price_amount_micros\":1000000,"
            + "\"price_currency_code\":\"USD\",\"title\":\"Coins\",\"description\":\"Gold\"}";
    private static final String GEMS = "{\"price\":\"$5\",\"price_amount_micros\":5000000,"
            + "\"price_currency_code\":\"USD\",\"title\":\"Gems\",\"description\":\"Shiny\"}";
    private a_2 store;

    @Before
    public void start() throws Exception {
        // The literal six zeros after %d make micros the whole price times one million: 1 becomes
        // 1000000 and 5 becomes 5000000, matching COINS and GEMS.
        String entry = "{\"type\":\"inapp\",\"title\":\"%s\",\"description\":\"%s\",\"price\":\"$%d\","
                + "\"micros\":%d000000,\"currency\":\"USD\"}";
        Game.serveFile("billing.catalog", "{\"coins\":" + String.format(entry, "Coins", "Gold", 1, 1)
                + ",\"gems\":" + String.format(entry, "Gems", "Shiny", 5, 5) + "}");
        Game.start();
        // Read after Game.start(), so each test drives the client of the activity it just started.
        store = InApp.instance.billingClient;
    }

    @Test
    public void restoreListsCatalogProductsWithOwnership() throws Exception {
        Purchase coins = store.purchase("coins", 1);
        // Only purchases in owned are reported back, so restore lists coins as owned and gems as
        // not.
        store.owned.add(coins);
        // an unknown id first: were it listed, it would come first
        list(2, "unknown", "coins", "gems");
        // The owned product carries its purchase values and true; the unowned one has empty
        // purchase fields and false.
        assertEquals(Arrays.asList(
                "nativeUpdated(" + coins.a + ", " + COINS + ", 1, GPA.1, coins, com.quaneno.wormhunt, true)",
                "nativeUpdated(, " + GEMS + ", 1, , gems, com.quaneno.wormhunt, false)"), game());
        // Restoring also acknowledges a purchase that was owned but not yet acknowledged.
        assertTrue(coins.c.getBoolean("acknowledged"));
        assertEquals("coins", InApp.instance.store.purchases.get(0).sku);
        assertEquals(2, InApp.instance.store.productDetails.size());
    }

    @Test
    public void buyIsCancelledUnlessTheStoreIsToldToSell() throws Exception {
        list(1, "gems");
        // With nextPurchaseState left unset, this first buy must fail and report the "unknown,
        // true" failure.
        InApp.nativeBuySku("gems", "");
        store.nextPurchaseState = 1;
        InApp.nativeBuySku("gems", "");
        Game.idle();
        Purchase gems = store.owned.get(0);
        // subList(1, 3) skips index 0, the nativeUpdated call that list() waited for.
        assertEquals(Arrays.asList("nativePurchaseFailed(unknown, true)", "nativePurchaseFinished(gems, 1, GPA.1, "
                + gems.a + ")"), game().subList(1, 3));
        assertTrue(gems.c.getBoolean("acknowledged"));
    }

    @Test
    public void consumeRemovesThePurchase() throws Exception {
        store.owned.add(store.purchase("coins", 1));
        list(1, "coins");
        InApp.nativeConsumeSku("coins");
        Game.idle();
        // Index 1, because index 0 is the listing of coins.
        assertEquals("nativeConsumeFinished(coins)", game().get(1));
        assertTrue(store.owned.isEmpty());
        assertTrue(InApp.instance.store.purchases.isEmpty());
    }

    @Test
    public void noProductUnlistedAndPendingSendNothingOrFailure() throws Exception {
        // With no product, nothing is sent; the store runs queries in order, so the next list shows it.
        InApp.nativeStart();
        Game.idle();
        list(1, "coins");
        // gems was never added, so this buy reports nativePurchaseFailed(gems, false).
        InApp.nativeBuySku("gems", "");
        // With state 4 the coins buy sends nothing to the game and leaves owned empty, so only the
        // listing and the gems failure appear.
        store.nextPurchaseState = 4;
        InApp.nativeBuySku("coins", "");
        Game.idle();
        assertEquals(Arrays.asList("nativeUpdated(, " + COINS + ", 1, , coins, com.quaneno.wormhunt, false)",
                "nativePurchaseFailed(gems, false)"), game());
        assertEquals(Collections.emptyList(), store.owned);
    }

    /** Adds the products and starts the store as native code does; waits until count calls reached the game. */
    private static void list(int count, String... skus) throws InterruptedException {
        for (String sku : skus) {
            InApp.nativeAddSku(sku);
        }
        InApp.nativeStart();
        // The wait gives up after ten seconds with the message "products not listed".
        long deadline = System.currentTimeMillis() + 10000;
        while (game().size() < count) {
            assertTrue("products not listed", System.currentTimeMillis() < deadline);
            Game.idle();
            // Each round runs what is due on the main looper, then sleeps 10 ms, so the loop ends
            // as soon as count calls have arrived.
            Thread.sleep(10);
        }
    }

    /** What reached the game from InApp. */
    private static List<String> game() {
        List<String> calls = new ArrayList<>();
        for (String line : Game.engine()) {
            // Keeps lines such as nativePurchaseFinished(...), nativeConsumeFinished(...) and
            // nativeUpdated(...); every other engine line is dropped.
            if (line.matches("native(Purchase|Consume|Updated).*")) {
                calls.add(line);
            }
        }
        return calls;
    }
}
