// Stand-in for the Adjust attribution SDK (not served by Maven Central; the real one reaches its
// servers): only the members the app calls. Events are recorded in memory and sent nowhere.
package com.adjust.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class AdjustEvent {
    public final String eventToken;
    public Double revenue;
    public String currency;
    public final Map<String, String> partnerParameters = new LinkedHashMap<>();
    public final Map<String, String> callbackParameters = new LinkedHashMap<>();

    public AdjustEvent(String eventToken) { this.eventToken = eventToken; }

    public void setRevenue(double revenue, String currency) {
        this.revenue = revenue;
        this.currency = currency;
    }

    public void addPartnerParameter(String key, String value) { partnerParameters.put(key, value); }
    public void addCallbackParameter(String key, String value) { callbackParameters.put(key, value); }
}
