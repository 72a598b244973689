// Stand-in for Chartboost SDK internals under their renamed names: the show step does nothing here.
package com.chartboost.sdk.impl;

import com.chartboost.sdk.events.ShowEvent;

public class a2_2 {
    public static void a(a2_2 ad, ShowEvent event) {
    }
}
