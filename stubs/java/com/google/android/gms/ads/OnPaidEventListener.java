package com.google.android.gms.ads;

/** Stand-in for the AdMob SDK's OnPaidEventListener: told of each paid event (impression). */
public interface OnPaidEventListener {
    void onPaidEvent(AdValue value);
}
