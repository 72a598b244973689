// Stand-in for the maker's bitmap tracing library (native, not in the tree): traces the dark
// pixels of a bitmap into filled outlines (runs of dark pixels per row, gathered into one SVG path
// per band of rows) and writes them as an SVG the way the library's writer does: width and height
// with a decimal point, coordinates in tenths of a pixel under scale(0.1).
package com.ixtafen.trace;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public final class Trace {
    /** Rows gathered into one path. */
    private static final int BAND = 8;

    private static Objects.path last;

    private Trace() {
    }

    public static void init(Context context) {
    }

    public static synchronized void clearState() {
        last = null;
    }

    /** Traces the pixels darker than mid-grey; null when there are none. */
    public static synchronized Objects.path traceImage(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] row = new int[width];
        Objects.path result = new Objects.path();
        StringBuilder band = new StringBuilder();
        for (int y = 0; y < height; y++) {
            bitmap.getPixels(row, 0, width, 0, y, width, 1);
            int x = 0;
            while (x < width) {
                if (!dark(row[x])) {
                    x++;
                    continue;
                }
                int start = x;
                while (x < width && dark(row[x])) {
                    x++;
                }
                band.append('M').append(start * 10).append(' ').append(y * 10)
                        .append('h').append((x - start) * 10).append("v10h").append(-(x - start) * 10).append('z');
            }
            if ((y + 1) % BAND == 0 || y == height - 1) {
                if (band.length() > 0) {
                    result.commands.add(band.toString());
                    band.setLength(0);
                }
            }
        }
        last = result.commands.isEmpty() ? null : result;
        return last;
    }

    /** Writes the last trace as an SVG of the given size; false when there is none or writing fails. */
    public static synchronized boolean saveSVG(String file, int width, int height) {
        if (last == null) {
            return false;
        }
        try (Writer out = new FileWriter(file)) {
            out.write("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"" + width + ".0\" height=\"" + height
                    + ".0\" viewBox=\"0 0 " + width + " " + height + "\">\n<g transform=\"scale(0.1)\">\n");
            for (String d : last.commands) {
                out.write("<path d=\"" + d + "\"/>\n");
            }
            out.write("</g>\n</svg>\n");
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static boolean dark(int color) {
        return Color.alpha(color) > 127 && (Color.red(color) + Color.green(color) + Color.blue(color)) < 384;
    }
}
