// Stand-in for Material's AnimationUtils under a renamed name: linear interpolation.
package anim;

public final class Interpolator2 {
    public static int lerp(int start, int end, float fraction) {
        return start + Math.round(fraction * (end - start));
    }

    public static float lerp(float start, float end, float fraction) {
        return start + fraction * (end - start);
    }
}
