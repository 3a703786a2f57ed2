/*
 * Opens a readable byte stream for a URL string; one shared instance serves callers through the
 * implemented single-method interface.
 */
package net;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import kotlin.jvm.internal.Intrinsics;

public final class UrlInputStreamOpener implements com.ironsource.sdk.utils.a.a_2 {
    public static final UrlInputStreamOpener INSTANCE = new UrlInputStreamOpener();

    public UrlInputStreamOpener() {
    }

    @Override // com.ironsource.sdk.utils.a.a_2
    public InputStream a(String url) throws IOException {
        // A null url is rejected here, before any URL parsing.
        Intrinsics.checkNotNullParameter(url, "url");
        // A malformed url throws MalformedURLException, an IOException; the caller must close the
        // returned stream.
        InputStream openStream = new URL(url).openStream();
        Intrinsics.checkNotNullExpressionValue(openStream, "URL(url).openStream()");
        return openStream;
    }
}
