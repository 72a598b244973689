// Stand-in for Amazon APS: the bidder SDK's initialization listener, carried only.
package com.amazon.aps.bidder.listeners;

public interface ApsBidderSDKInitializationListener {
}
