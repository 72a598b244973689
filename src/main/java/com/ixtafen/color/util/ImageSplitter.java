package com.ixtafen.color.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Pair;

import com.ixtafen.color.ai.PatternBuilder;

/**
 * Splits processed line art into the two layers of a picture: the art itself and its index (one
 * colour per region the lines enclose). Each part is reported as soon as it is ready.
 */
public final class ImageSplitter {
    public interface SplitListener {
        void onFirstPart(Bitmap bitmap);

        void onSecondPart(Bitmap bitmap);
    }

    /** Null when the art encloses no region. */
    public static Pair<Bitmap, Bitmap> split(Bitmap bitmap, Context context, SplitListener listener) {
        listener.onFirstPart(bitmap);
        Bitmap index = new PatternBuilder(context).buildIndex(bitmap);
        int[] pixels = new int[index.getWidth() * index.getHeight()];
        index.getPixels(pixels, 0, index.getWidth(), 0, 0, index.getWidth(), index.getHeight());
        boolean any = false;
        for (int pixel : pixels) {
            if (pixel != 0) {
                any = true;
                break;
            }
        }
        if (!any) {
            return null;
        }
        listener.onSecondPart(index);
        return Pair.create(bitmap, index);
    }
}
