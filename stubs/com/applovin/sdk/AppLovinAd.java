// Stand-in for AppLovin's ad interface (the AppLovin SDK is replaced by stand-ins here; no ad is
// ever loaded, so this is only carried).
package com.applovin.sdk;

public interface AppLovinAd {
}
