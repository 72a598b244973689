// Stand-in for AppLovin SDK internals under their renamed names (not on Maven Central): the custom tabs steps do nothing here.
package com.applovin.impl;

import androidx.browser.customtabs.CustomTabsSession;

import java.util.List;

public class f1_2 {
    public static void a(f1_2 owner, List urls, CustomTabsSession session) {
    }

    public static void b(f1_2 owner, g1 value, CustomTabsSession session) {
    }
}
