// Stand-in for ironSource SDK internals under their renamed names (not on Maven Central): the controller's deferred message step does nothing here.
package com.ironsource.sdk.controller;

public class v_2 {
    public static class s_2 {
        public static void c(s_2 controller, boolean success, String message, String value) {
        }
    }
}
