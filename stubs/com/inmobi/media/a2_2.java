// Stand-in for an InMobi SDK internal under its renamed name (not on Maven Central), named by the
// merged runnables of app/dispatch2: each step does nothing here.
package com.inmobi.media;

public class a2_2 {
    public static void a(a2_2 owner) {
    }

    public static void b(a2_2 owner) {
    }

    public static void c(a2_2 owner) {
    }

    public static void d(a2_2 owner) {
    }

    public static void f(a2_2 owner) {
    }

    public static void a(a2_2 owner, ci target, int index) {
    }
}
