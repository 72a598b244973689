// Stands in for the app's native line tracer (com.ixtafen.trace, a JNI library with no host
// build): traceImage turns the dark pixels of a line-art bitmap into outline shapes (each row's
// runs of dark pixels become rectangles, merged into one path), saveSVG writes the last traced
// outline as an SVG document of the given size.
package com.ixtafen.trace;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public final class Trace {
    static Objects.path last;

    public static void init(Context context) {
        last = null;
    }

    public static void clearState() {
        last = null;
    }

    /** Null when the bitmap has no dark pixel. */
    public static Objects.path traceImage(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] row = new int[w];
        StringBuilder d = new StringBuilder();
        for (int y = 0; y < h; y++) {
            bitmap.getPixels(row, 0, w, 0, y, w, 1);
            int x = 0;
            while (x < w) {
                if (!dark(row[x])) {
                    x++;
                    continue;
                }
                int start = x;
                while (x < w && dark(row[x])) x++;
                d.append('M').append(start).append(' ').append(y)
                        .append('h').append(x - start).append("v1h").append(start - x).append('z');
            }
        }
        last = d.length() == 0 ? null : new Objects.path(d.toString());
        return last;
    }

    public static boolean saveSVG(String file, int width, int height) {
        if (last == null) {
            return false;
        }
        try (Writer out = new FileWriter(file)) {
            out.write("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"" + width + "\" height=\"" + height
                    + "\" viewBox=\"0 0 " + width + " " + height + "\">");
            for (Objects.path p = last; p != null; p = p.next) {
                out.write("<path fill=\"#000000\" d=\"" + p.data + "\"/>");
            }
            out.write("</svg>");
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    static boolean dark(int c) {
        return Color.alpha(c) >= 128 && Color.red(c) + Color.green(c) + Color.blue(c) < 384;
    }
}
