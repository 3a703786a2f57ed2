/*
 * Builds a revenue record that keeps only one formatted string of amount, currency, product,
 * quantity and payload.
 */
package com.yandex.metrica;

import java.util.Currency;

/** Stand-in for AppMetrica's revenue: amount in micros, currency, product, quantity and payload. */
public final class Revenue {
    private final String report;

    private Revenue(String report) {
        this.report = report;
    }

    public static Builder newBuilderWithMicros(long priceMicros, Currency currency) {
        return new Builder(priceMicros, currency);
    }

    /** As reported: "revenue 1990000 USD product x1 payload". */
    @Override
    public String toString() {
        return report;
    }

    public static final class Builder {
        private final long priceMicros;
        private final Currency currency;
        private String productID;
        private Integer quantity;
        private String payload;

        Builder(long priceMicros, Currency currency) {
            this.priceMicros = priceMicros;
            this.currency = currency;
        }

        public Builder withProductID(String id) {
            productID = id;
            return this;
        }

        public Builder withQuantity(Integer count) {
            quantity = count;
            return this;
        }

        public Builder withPayload(String json) {
            payload = json;
            return this;
        }

        public Revenue build() {
            // Unset values print as null.
            return new Revenue("revenue " + priceMicros + " " + currency + " " + productID + " x" + quantity + " " + payload);
        }
    }
}
