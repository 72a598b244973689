// Stand-in for AppLovin SDK internals under their renamed names (not on Maven Central): the deferred steps do nothing here.
package com.applovin.impl;

import android.view.View;

import java.util.List;

public class f4_2 {
    public static void d(f4_2 owner, String value, Runnable done) {
    }

    public static void f(f4_2 owner, View view, List list) {
    }
}
