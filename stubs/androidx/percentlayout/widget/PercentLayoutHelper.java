// Stand-in for androidx.percentlayout (not on Maven Central): a child's size as fractions of its
// parent (-1 when unset) and its width/height aspect ratio.
package androidx.percentlayout.widget;

public class PercentLayoutHelper {

    public static class PercentLayoutInfo {
        public float widthPercent = -1f;
        public float heightPercent = -1f;
        public float aspectRatio;
    }
}
