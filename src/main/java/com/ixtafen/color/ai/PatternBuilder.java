package com.ixtafen.color.ai;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Builds the index bitmap of a traced picture: every region of light pixels enclosed by the dark
 * lines gets its own opaque colour (its region number), the lines stay transparent.
 */
public final class PatternBuilder {
    final Context context;

    public PatternBuilder(Context context) {
        this.context = context;
    }

    public Bitmap buildIndex(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        int[] out = new int[w * h];
        int[] stack = new int[w * h];
        int region = 0;
        for (int start = 0; start < px.length; start++) {
            if (out[start] != 0 || isLine(px[start])) continue;
            int color = 0xFF000000 | ++region;
            int top = 0;
            stack[top++] = start;
            out[start] = color;
            while (top > 0) {
                int p = stack[--top];
                int x = p % w, y = p / w;
                if (x > 0) top = push(px, out, stack, top, p - 1, color);
                if (x < w - 1) top = push(px, out, stack, top, p + 1, color);
                if (y > 0) top = push(px, out, stack, top, p - w, color);
                if (y < h - 1) top = push(px, out, stack, top, p + w, color);
            }
        }
        Bitmap index = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        index.setPixels(out, 0, w, 0, 0, w, h);
        return index;
    }

    static int push(int[] px, int[] out, int[] stack, int top, int p, int color) {
        if (out[p] == 0 && !isLine(px[p])) {
            out[p] = color;
            stack[top++] = p;
        }
        return top;
    }

    static boolean isLine(int c) {
        return Color.alpha(c) >= 128 && (Color.red(c) + Color.green(c) + Color.blue(c)) < 384;
    }

    /** Nothing is held between builds, so there is nothing to free. */
    public void release() {
    }
}
