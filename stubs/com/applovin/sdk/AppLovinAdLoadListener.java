// Stand-in for AppLovin's ad-load listener, carried only.
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
}
