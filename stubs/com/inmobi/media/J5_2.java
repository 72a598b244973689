// Stand-in for InMobi SDK internals under their renamed names: deferred device-info steps do nothing here.
package com.inmobi.media;

public class J5_2 {
    public static void a(java.util.Map values, android.content.Context context) {
    }

    public static void a(Integer value, android.content.Context context) {
    }

    public static void b(android.view.WindowInsets insets, android.content.Context context) {
    }
}
