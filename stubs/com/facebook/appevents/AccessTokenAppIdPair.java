// Stand-in for the Facebook SDK's token/app-id pair (carried only).
package com.facebook.appevents;

public class AccessTokenAppIdPair {
}
