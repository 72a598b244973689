// Stand-in for Material's MaterialShapeDrawable: the inset of its stroke (half the stroke width
// when a stroke is drawn).
package app.corners;

public class ShapeDrawable {
    public float strokeWidth;
    public boolean hasStroke;

    public float strokeInset() {
        return hasStroke ? strokeWidth / 2.0f : 0.0f;
    }
}
