/*
 * Immutable pair of float width and height whose string form joins them with an x, for example
 * 3.0x4.5.
 */
package app.animation;

final public class FloatSize {
    public final float width;
    public final float height;

    public FloatSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final String toString() {
        return width + "x" + height;
    }
}
