package com.ironsource.sdk.controller;

/** Stand-in for the ironSource SDK's UI life-cycle listener. */
public interface h_2 {
    void onUIReady();
}
