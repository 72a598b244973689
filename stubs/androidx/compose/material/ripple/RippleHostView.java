// Stand-in for Jetpack Compose's ripple host view (Compose is not on Maven Central): its deferred step (the ripple's end) does nothing here.
package androidx.compose.material.ripple;

public class RippleHostView {
    public static void a(RippleHostView view) {
    }
}
