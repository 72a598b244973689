// Stand-in for AppLovin SDK internals under their renamed names: the postback callback shape.
package com.applovin.impl;

public class s2 {
    public interface a_2 {
        void a(boolean success, Object response, Object error);
    }
}
