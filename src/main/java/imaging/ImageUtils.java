package imaging;

/**
 * Image helpers' shared scratch values: a 3x3 matrix that is filled before each use.
 */
public final class ImageUtils {
    public static final float[] matrix = new float[9];

    private ImageUtils() {
    }
}
