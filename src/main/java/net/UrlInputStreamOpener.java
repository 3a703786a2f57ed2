package net;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import q9.i_2;

public final class UrlInputStreamOpener implements com.ironsource.sdk.utils.a.a_2 {
    public static final UrlInputStreamOpener INSTANCE = new UrlInputStreamOpener();

    public UrlInputStreamOpener() {
    }

    @Override // com.ironsource.sdk.utils.a.a_2
    public InputStream a(String str) throws IOException {
        i_2.e(str, "url");
        InputStream openStream = new URL(str).openStream();
        i_2.d(openStream, "URL(url).openStream()");
        return openStream;
    }
}
