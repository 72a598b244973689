// Stands in for Google's cameraview library (its Size class, not on Maven Central): a preview or
// picture size, ordered by area so sizes sort in a SortedSet.
package app.camera;

public final class CameraSize implements Comparable<CameraSize> {
    public final int width;
    public final int height;

    public CameraSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public int compareTo(CameraSize other) {
        return width * height - other.width * other.height;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CameraSize && ((CameraSize) o).width == width && ((CameraSize) o).height == height;
    }

    @Override
    public int hashCode() {
        return height ^ ((width << 16) | (width >>> 16));
    }
}
