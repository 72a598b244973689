// Stands in for Google's cameraview library (com.google.android.cameraview, not on Maven Central):
// a width:height ratio kept in lowest terms (b = x, c = y), made by a(x, y).
package com.google.android.cameraview;

public final class AspectRatio {
    public final int b;
    public final int c;

    private AspectRatio(int x, int y) {
        b = x;
        c = y;
    }

    public static AspectRatio a(int x, int y) {
        int p = x;
        int q = y;
        while (q != 0) {
            int t = p % q;
            p = q;
            q = t;
        }
        return new AspectRatio(x / p, y / p);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AspectRatio && ((AspectRatio) o).b == b && ((AspectRatio) o).c == c;
    }

    @Override
    public int hashCode() {
        return c ^ ((b << 16) | (b >>> 16));
    }
}
