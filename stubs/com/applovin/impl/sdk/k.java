// Stand-in for AppLovin SDK internals under their renamed names: the SDK core, carried only.
package com.applovin.impl.sdk;

public class k {
}
