package com.google.android.gms.ads;

/** Stand-in for the AdMob SDK's ResponseInfo: which adapter served a load, under which response id. */
public final class ResponseInfo {
    private static int responses;
    private final String responseId = "response-" + ++responses;

    public String getMediationAdapterClassName() {
        // Always MobileAds' class name rather than that of a real adapter.
        return MobileAds.class.getName();
    }

    public String getResponseId() {
        return responseId;
    }
}
