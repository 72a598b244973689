// Stand-in for an AppLovin SDK internal under its renamed name (not on Maven Central): a record step;
// no ad runs here, so nothing is recorded.
package com.applovin.impl;

public final class k3_2 {
    public static Object h(h5_2 record) {
        return null;
    }
}
