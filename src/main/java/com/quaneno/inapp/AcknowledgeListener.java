/*
 * Listener passed to billingClient.e when InApp acknowledges a purchase; it keeps that InApp.
 */
package com.quaneno.inapp;

public final class AcknowledgeListener implements w1.b_2 {
    public final com.quaneno.inapp.InApp inApp;

    public final void a() {
        this.inApp.getClass();
    }

    public AcknowledgeListener(InApp inApp) {
        this.inApp = inApp;
    }
}
