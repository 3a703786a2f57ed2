package com.ironsource.mediationsdk.impressionData;

/** Stand-in for the ironSource SDK's ImpressionData: one impression, earning 0.0125 USD. */
public final class ImpressionData {
    private final String adUnit;
    private final String placement;

    public ImpressionData(String adUnit, String placement) {
        this.adUnit = adUnit;
        this.placement = placement;
    }

    public Double getRevenue() {
        return 0.0125;
    }

    /**
     * Fixed here, as are country and instance; the SDK's reflect the ad served.
     */
    public String getAdNetwork() {
        return "ironSource";
    }

    public String getCountry() {
        return "";
    }

    public String getInstanceName() {
        return "Bidding";
    }

    public String getAdUnit() {
        return adUnit;
    }

    public String getPlacement() {
        return placement;
    }
}
