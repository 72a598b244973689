// Stand-in for Chartboost SDK internals under their renamed names: the callback shape.
package com.chartboost.sdk.impl;

public class vj {
    public interface b_2 {
        void a();
    }
}
