// Stand-in for Amazon Publisher Services (DTB) bidding (not served by Maven Central; the real one
// bids over the network): only the members the app calls. No bid is had here: every bid request
// fails with no fill, so the banner loads without one.
package com.amazon.device.ads;

public enum DTBAdNetwork { MAX, ADMOB, GOOGLE_AD_MANAGER, OTHER }
