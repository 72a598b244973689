// Stand-in for AppLovin SDK internals under their renamed names: the adapter-loaded callback shape.
package com.applovin.impl;

public class s4_2 {
    public interface b_2 {
        void a(j2_2 ad, r2_2 result);
    }
}
