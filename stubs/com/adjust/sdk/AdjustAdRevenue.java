// Stand-in for the Adjust attribution SDK (not served by Maven Central; the real one reaches its
// servers): only the members the app calls. Events are recorded in memory and sent nowhere.
package com.adjust.sdk;

public class AdjustAdRevenue {
    public final String source;
    public Double revenue;
    public String currency;
    public String adRevenueNetwork;
    public String adRevenueUnit;
    public String adRevenuePlacement;

    public AdjustAdRevenue(String source) { this.source = source; }

    public void setRevenue(Double revenue, String currency) {
        this.revenue = revenue;
        this.currency = currency;
    }

    public void setAdRevenueNetwork(String network) { adRevenueNetwork = network; }
    public void setAdRevenueUnit(String unit) { adRevenueUnit = unit; }
    public void setAdRevenuePlacement(String placement) { adRevenuePlacement = placement; }
}
