/*
 * A mutable pair of float coordinates whose fields are read and written directly.
 */
package app.brush;

public final class FloatPoint {
    public float x;
    public float y;

    /**
     * Reads only elements 0 and 1, so the array needs at least two elements; any further ones are
     * ignored.
     */
    public FloatPoint(float[] array) {
        x = array[0];
        y = array[1];
    }

    public FloatPoint() {
    }
}
