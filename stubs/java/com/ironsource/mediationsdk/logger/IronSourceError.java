package com.ironsource.mediationsdk.logger;

/** Stand-in for the ironSource SDK's IronSourceError: why a load or a show failed. */
public final class IronSourceError {
    private final int code;
    private final String message;

    public IronSourceError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
