// Stand-in for the Adjust attribution SDK (not served by Maven Central; the real one reaches its
// servers): only the members the app calls. Events are recorded in memory and sent nowhere.
package com.adjust.sdk;

public class AdjustAttribution {
    public String trackerToken;
    public String trackerName;
    public String network;
    public String campaign;
    public String adgroup;
    public String creative;
    public String adid;
}
