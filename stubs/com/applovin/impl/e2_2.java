// Stand-in for AppLovin SDK internals under their renamed names (not on Maven Central): the deferred list step does nothing here.
package com.applovin.impl;

import java.util.List;

public class e2_2 {
    public static void a(e2_2 owner, d2_2 value, List list) {
    }
}
