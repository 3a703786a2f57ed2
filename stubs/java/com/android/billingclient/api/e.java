package com.android.billingclient.api;

import java.util.List;

/** Stand-in for the Play Billing library's product details query (QueryProductDetailsParams). */
public final class e {
    public final List<b_2> a;

    public e(a_2 builder) {
        // Null or empty lists pass; Play Billing's builder throws for them.
        a = builder.a;
    }

    /** Builder: the products asked for. */
    public static final class a_2 {
        public List<b_2> a;
    }

    /** One product asked for: id a, type b. */
    public static final class b_2 {
        public final String a;
        public final String b;

        public b_2(a_2 builder) {
            a = builder.a;
            b = builder.b;
        }

        public static final class a_2 {
            public String a;
            public String b;
        }
    }
}
