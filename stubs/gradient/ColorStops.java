// Stands in for Lottie's gradient colour (stop positions and colours) under its renamed name, as
// app.support.ColorStopReader builds it.
package gradient;

public final class ColorStops {
    public final float[] positions;
    public final int[] colors;

    public ColorStops(float[] positions, int[] colors) {
        this.positions = positions;
        this.colors = colors;
    }
}
