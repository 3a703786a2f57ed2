package com.ironsource.sdk.utils.a;

import java.io.IOException;
import java.io.InputStream;

/** Stand-in for the ironSource SDK's stream opener type. */
public interface a_2 {
    InputStream a(String url) throws IOException;
}
