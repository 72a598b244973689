// Stand-in for AppLovin SDK internals under their renamed names (not on Maven Central): a touch record, carried only.
package com.applovin.impl;

public class h5_2 {
}
