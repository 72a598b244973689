// Stand-in for an AppLovin SDK internal under its renamed name (not on Maven Central): the start-up step DelayedStartupTask names does nothing here.
package com.applovin.impl;

public final class n7_2 {
    public static void c() {
    }
}
