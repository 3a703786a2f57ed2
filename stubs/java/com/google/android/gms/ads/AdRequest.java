package com.google.android.gms.ads;

/** Stand-in for the AdMob SDK's AdRequest: what an ad load asks for; here it asks for nothing more. */
public class AdRequest {
    private AdRequest() {
    }

    /** Stand-in for the AdMob SDK's AdRequest.Builder. */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
