// Stand-in for an AppLovin SDK internal under its renamed name (not on Maven Central): a step that
// turns a number into a setting value; no ad runs here, so it has none.
package com.applovin.impl;

public final class u3_2 {
    public static Object b(Long value) {
        return null;
    }
}
