package com.ironsource.mediationsdk.impressionData;

/** Stand-in for the ironSource SDK's ImpressionDataListener: told of each impression. */
public interface ImpressionDataListener {
    void onImpressionSuccess(ImpressionData data);
}
