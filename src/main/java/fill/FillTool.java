package fill;

import android.graphics.Bitmap;
import android.graphics.Rect;

/** The bucket-fill tool of TintView: the index-map flood fill or, without an index map, the gradient painter. */
public interface FillTool {
    void setTexture(Bitmap bitmap);

    boolean getInfo();

    void dispose();

    void commit(Bitmap bitmap);

    void setFillType(int type);

    void setGradient(boolean gradient);

    void fillBatch(int startColor, int endColor, int[] xy, int[] endPoint);

    void fillRegion(float radius, int[] colors, int[] xy);

    Rect getRegionBounds(int x, int y);
}
