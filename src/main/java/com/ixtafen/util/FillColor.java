/*
 * Flood-fills regions of a line-art bitmap bounded by opaque black pixels, drawing each region in
 * its own color onto a target canvas. fillColor runs a scanline fill from one point. A stack holds
 * seed points, fillLineLeft and fillLineRight paint row spans into the scratch buffer tempPixels
 * and grow fillRect, and findSeedInNewLine pushes seeds from the rows above and below. Only the
 * bounding rectangle is then drawn and reported to the callback. fillAll repeats this for every
 * pixel not yet in marks, giving each region the next entry of the color table and counting the
 * black pixels it meets. fillGap then uses that count to decide how many white pixels one spiral
 * search may recolor.
 */
package com.ixtafen.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.SystemClock;

import java.util.ArrayDeque;
import java.util.Arrays;

public class FillColor {
    public static final int ALPHA_MIN_THRESHOLD = 10;
    public static final int ALPHA_MAX_THRESHOLD = 120;
    private static final int BORDER_MAX_DIFF = 10;
    private static final int SINGLE_CHANNEL_BLACK_THRESHOLD = 50;
    private static final int GRAY_THRESHOLD = 100;
    /**
     * Receives the bounding rectangle after each drawn fill; when null, fillColor draws but sends
     * no notice.
     */
    public Callback callback;
    private Bitmap skeletonBitmap;
    private Canvas targetCanvas;
    private int width;
    private int height;
    /**
     * Skeleton pixels read at construction; spans are tested against this array, and fillGap
     * overwrites it with the bitmap it is given.
     */
    private int[] pixels;
    /**
     * Scratch image of the current fill, cleared to 0 (transparent) before each fillColor. A pixel
     * already holding the fill color stops a span, so this array also serves as the visited test.
     */
    private int[] tempPixels;
    private ArrayDeque<int[]> stack = new ArrayDeque<>();
    private Rect fillRect = new Rect();
    /**
     * Set for every pixel that was filled or found to be a border, and never cleared, so fillAll
     * skips pixels already covered by an earlier region.
     */
    private boolean[] marks;
    private int[][] colors;
    /**
     * Incremented once per black start pixel; it stays 0 until fillAll or fillColor meets one, and
     * then fillGap falls back to count 1.
     */
    private int borderPixelCount;

    public FillColor(Bitmap bitmap, Canvas canvas, Callback callback) {
        this.callback = callback;
        targetCanvas = canvas;
        skeletonBitmap = bitmap;
        pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        tempPixels = new int[pixels.length];
        marks = new boolean[tempPixels.length];
        // Builds 255 × 255 = 65025 pairs {red, green}. Red runs 0..254 in the outer loop and green
        // runs 255 down to 1 in the inner loop, so index 0 is {0,255}, index 254 is {0,1} and
        // index 255 is {1,255}. Green is never 0, and fillAll fixes blue at 0, so no entry equals
        // the black border color.
        colors = new int[255 * 255][];
        int index = 0;
        for (int i = 0; i < 255; i++) {
            for (int j = 1; j < 256; j++) {
                int[] color = new int[2];
                colors[index] = color;
                colors[index][1] = 256 - j;
                colors[index][0] = i;

                index++;
            }
        }
    }

    /**
     * Paints leftwards from x, x included, until it reaches a border or a pixel already holding
     * color, and returns how many pixels it painted. A result of 0 means x itself was a border or
     * already filled. The row is added to fillRect only when something was painted.
     */
    private int fillLineLeft(int[] bitmapPixels, int color, int x, int y) {
        int count = 0;
        while (x >= 0) {
            int o = y * width + x;
            if (isBorder(bitmapPixels[o]) || tempPixels[o] == color) {
                break;
            } else {
                tempPixels[o] = color;
                marks[o] = true;
                fillRect.left = Math.min(fillRect.left, x);
                fillRect.right = Math.max(fillRect.right, x);
                count++;
            }
            x--;
        }
        if (count > 0) {
            fillRect.top = Math.min(fillRect.top, y);
            fillRect.bottom = Math.max(fillRect.bottom, y);
        }
        return count;
    }

    /**
     * Works like fillLineLeft but moves right; the caller starts it at seed x + 1, so the seed
     * pixel is not counted twice.
     */
    private int fillLineRight(int[] bitmapPixels, int color, int x, int y) {
        int count = 0;
        while (x < width) {
            int o = y * width + x;
            if (isBorder(bitmapPixels[o]) || tempPixels[o] == color) {
                break;
            } else {
                tempPixels[o] = color;
                marks[o] = true;
                fillRect.right = Math.max(fillRect.right, x);
                fillRect.left = Math.min(fillRect.left, x);
                count++;
            }
            x++;
        }
        if (count > 0) {
            fillRect.top = Math.min(fillRect.top, y);
            fillRect.bottom = Math.max(fillRect.bottom, y);
        }
        return count;
    }

    /**
     * Scans row y from nextLineEndX back to nextLineStartX and pushes one seed for each run of
     * pixels equal to oldColor, placed at the run's rightmost pixel. It compares the source
     * pixels, not tempPixels, so runs already filled are pushed again; their spans come back
     * empty. If start is past end, nothing is pushed.
     */
    private void findSeedInNewLine(int[] bitmapPixels, int oldColor, int y, int nextLineStartX, int nextLineEndX) {
        boolean seedFound = false;

        int o = y * width + nextLineStartX;
        int end = y * width + nextLineEndX;
        while (end >= o) {
            if (bitmapPixels[end] != oldColor) {
                seedFound = false;
            } else {
                if (!seedFound) {
                    int x = end % width;
                    stack.push(new int[]{x, y});
                    seedFound = true;
                }
            }
            end--;
        }
    }

    /**
     * Only fully opaque black (0xFF000000) counts as a border for the fills in this class.
     */
    public static boolean isBorder(int color) {
        return Color.BLACK == color;
    }

    /**
     * Looser border test. Transparent, white and any color with alpha of 120 or less are not
     * borders. Any color whose channels all lie within 9 of their mean is a border, so
     * (200,200,200) counts. Otherwise a color with every channel under 50 is a border unless its
     * channels differ and sum to 100 or more.
     */
    public static boolean isBorder0(int color) {
        if (Color.BLACK == color) {
            return true;
        }
        if (color == 0 || color == Color.WHITE) {
            return false;
        }
        if (Color.alpha(color) <= FillColor.ALPHA_MAX_THRESHOLD) {
            return false;
        }
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        // Example: (45,10,45) has mean 33 and differences 12, 23 and 12, so it fails the gray
        // test; its channels are under 50, but they are unequal and sum to 100, so it is not a
        // border. (30,5,5) sums to 40 and is a border.
        int avg = (r + g + b) / 3;
        if (Math.abs(avg - r) < FillColor.BORDER_MAX_DIFF
                && Math.abs(avg - g) < FillColor.BORDER_MAX_DIFF
                && Math.abs(avg - b) < FillColor.BORDER_MAX_DIFF) {
            return true;
        }
        // all channels are close to black
        if (r < FillColor.SINGLE_CHANNEL_BLACK_THRESHOLD
                && g < FillColor.SINGLE_CHANNEL_BLACK_THRESHOLD
                && b < FillColor.SINGLE_CHANNEL_BLACK_THRESHOLD) {
            if (!(r == g && g == b) && r + g + b >= FillColor.GRAY_THRESHOLD) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Walks every pixel in row-major order, and each pixel not yet in marks seeds a fill with the
     * next table color. Returns the number of regions filled. The one point array is reused for
     * every call, which works because fillColor empties its stack before returning.
     */
    public int fillAll() {
        long start = SystemClock.uptimeMillis();
        int index = 0;
        int colorIndex = 0;
        int[] point = new int[2];
        while (index < marks.length) {
            if (!marks[index]) {
                point[1] = index / width;
                point[0] = index % width;
                int rgb = Color.rgb(colors[colorIndex][0], colors[colorIndex][1], 0);
                // colorIndex advances only when a region was filled; a black start pixel is marked
                // and counted instead, so the next region keeps the same color.
                if (fillColor(rgb, point)) {
                    colorIndex++;
                }
            }
            index++;
        }
        Logs.i("fillAll : " + (SystemClock.uptimeMillis() - start) + "ms");
        return colorIndex;
    }

    public boolean fillColor(int color, int[] point) {
        long start = System.currentTimeMillis();

        // oldColor comes from the skeleton bitmap and decides which neighbour pixels become seeds,
        // while isBorder decides where spans stop.
        int oldColor = skeletonBitmap.getPixel(point[0], point[1]);

        if (isBorder(oldColor)) {
            borderPixelCount++;
            marks[point[1] * width + point[0]] = true;
            return false;
        }

        // Clearing removes the previous region, so only this fill is drawn.
        Arrays.fill(tempPixels, 0);

        // The inverted start lets the first min and max calls take the filled coordinates. right
        // and bottom track the last filled column and row during the search, and isEmpty stays
        // true if nothing was filled.
        fillRect.set(Integer.MAX_VALUE, Integer.MAX_VALUE, 0, 0);

        stack.push(point);

        while (!stack.isEmpty()) {
            int[] poppedPoint = stack.pop();
            int lastFilledLeft = fillLineLeft(pixels, color, poppedPoint[0], poppedPoint[1]);
            // Example: with seed x = 5, a left count of 3 paints 5, 4 and 3, so the span starts at
            // 3; a right count of 2 paints 6 and 7, so it ends at 5 + 2 = 7. If both counts are 0,
            // the span runs from 6 to 5 and the neighbour scans push nothing.
            int leftFillPixelIndex = poppedPoint[0] - lastFilledLeft + 1;
            int lastFilledRight = fillLineRight(pixels, color, poppedPoint[0] + 1, poppedPoint[1]);
            int rightFillPixelIndex = poppedPoint[0] + lastFilledRight;
            if (poppedPoint[1] - 1 >= 0) {
                findSeedInNewLine(pixels, oldColor, poppedPoint[1] - 1, leftFillPixelIndex, rightFillPixelIndex);
            }
            if (poppedPoint[1] + 1 < height) {
                findSeedInNewLine(pixels, oldColor, poppedPoint[1] + 1, leftFillPixelIndex, rightFillPixelIndex);
            }
        }
        fillRect.top = Math.max(0, fillRect.top);
        fillRect.left = Math.max(0, fillRect.left);
        // Makes right and bottom exclusive: a single pixel at column 3 gives left 3, right 4 and
        // width 1.
        fillRect.right++;
        fillRect.bottom++;
        Logs.d("fillcolor search elapse:" + (System.currentTimeMillis() - start) + "ms");
        if (!fillRect.isEmpty()) {
            // Draws only the bounding rectangle of tempPixels. The offset points at its top-left
            // pixel, the stride of width steps one full row, and transparent pixels leave the
            // canvas unchanged.
            targetCanvas.drawBitmap(tempPixels, width * fillRect.top + fillRect.left, width,
                    fillRect.left, fillRect.top, fillRect.width(), fillRect.height(), true, null);
            if (callback != null) {
                callback.update(fillRect);
            }
        } else {
            Logs.w("fillRect empty " + fillRect);
        }
        Logs.d("fillcolor total elapse:" + (System.currentTimeMillis() - start) + "ms");
        // Returns true for every start pixel that is not a border.
        return true;
    }

    /**
     * Recolors each white pixel of bitmap with the first non-white color met on a spiral around
     * it, border black included, and writes the result back into bitmap. A bitmap with no
     * non-white pixel is returned unchanged.
     */
    public void fillGap(Bitmap bitmap) {
        int[] pixels = this.pixels;
        // Reads into the shared pixels buffer, so later fillColor calls test spans against this
        // bitmap instead of the skeleton.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // pixels keeps the source colors that the spiral looks up, and tempPixels takes the
        // results; an output pixel that is no longer white is skipped by the outer loop.
        System.arraycopy(pixels, 0, tempPixels, 0, pixels.length);
        boolean hasColor = false;
        for (int p : pixels) {
            if (p != Color.WHITE) {
                hasColor = true;
                break;
            }
        }
        if (!hasColor) {
            return;
        }

        int[][] gaps = new int[4][];
        for (int i = 0; i < 4; i++) {
            gaps[i] = new int[2];
        }
        gaps[0][0] = 1;
        gaps[0][1] = 0;

        gaps[1][0] = 0;
        gaps[1][1] = -1;

        gaps[2][0] = -1;
        gaps[2][1] = 0;

        gaps[3][0] = 0;
        gaps[3][1] = 1;

        // count caps how many white pixels one spiral may color, and it rises with the share of
        // border pixels. Example: a 100 × 100 image with 2500 border pixels is at 25%, so count =
        // (int) sqrt(2500 / 100) = 5; at 5% the count is 1.
        float borderPercent = borderPixelCount / (float) (width * height);
        int count;
        if (borderPercent > 0.3f) {
            count = borderPixelCount / width;
        } else if (borderPercent > 0.2f) {
            count = (int) Math.sqrt(borderPixelCount / width);
        } else if (borderPercent > 0.1f) {
            count = (int) Math.cbrt(borderPixelCount / width);
        } else {
            count = 1;
        }
        count = Math.max(1, count);
        Logs.i(String.format("borderPercent:%.02f, max:%d", borderPercent, count));

        short[][] points = new short[count][];
        for (int i = 0; i < count; i++) {
            points[i] = new short[2];
        }
        short[] colorPoint = new short[2];
        int totalPixels = 0;
        int pixelCount;
        // Columns form the outer loop and rows the inner one, so pixels are visited column by
        // column.
        for (short x = 0; x < width; x++) {
            for (short y = 0; y < height; y++) {
                boolean done = false;
                int index = y * width + x;
                if (tempPixels[index] == Color.WHITE) {
                    totalPixels++;
                    colorPoint[0] = x;
                    colorPoint[1] = y;
                    int targetCount = 0;
                    // The start pixel is always the first target; other white pixels passed on the
                    // spiral are added until count is reached.
                    points[targetCount][0] = colorPoint[0];
                    points[targetCount][1] = colorPoint[1];
                    targetCount++;
                    int lastGapLength = 1;
                    int actualCount = 0;
                    // walk outwards in a spiral until a non-white pixel is found
                    while (!done) {
                        // The directions are right, up, left, down. actualCount counts legs and
                        // lastGapLength grows after every second one, which gives leg lengths
                        // 1, 1, 2, 2, 3, 3 and so on.
                        for (int i = 0; i < gaps.length; i++) {
                            if (done) {
                                break;
                            }
                            for (int j = 0; j < lastGapLength; j++) {
                                colorPoint[0] += gaps[i][0];
                                colorPoint[1] += gaps[i][1];

                                // Steps outside the image still move the spiral but are not
                                // tested, so the path keeps its shape near the edges.
                                if (!(colorPoint[0] >= 0 && colorPoint[1] >= 0
                                        && colorPoint[0] < width && colorPoint[1] < height)) {
                                    continue;
                                }
                                pixelCount = colorPoint[1] * width + colorPoint[0];
                                int px = pixels[pixelCount];
                                // hasColor guarantees a non-white pixel somewhere in pixels, and
                                // the growing spiral eventually passes every pixel, so the search
                                // ends.
                                if (px != Color.WHITE) {
                                    for (int k = 0; k < targetCount; k++) {
                                        tempPixels[points[k][1] * width + points[k][0]] = px;
                                        done = true;
                                    }
                                    break;
                                }
                                if (targetCount < count) {
                                    // Only pixels still white in the output are taken, so no pixel
                                    // is claimed twice.
                                    if (tempPixels[pixelCount] == Color.WHITE) {
                                        points[targetCount][0] = colorPoint[0];
                                        points[targetCount][1] = colorPoint[1];
                                        targetCount++;
                                    }
                                }
                            }

                            actualCount++;
                            if (actualCount >= 2) {
                                actualCount = 0;
                                lastGapLength++;
                            }
                        }
                    }
                }
            }
        }

        Logs.i("iterate percent:" + (totalPixels * 100f / (width * height)));
        bitmap.setPixels(tempPixels, 0, width, 0, 0, width, height);
    }

    /**
     * Receives the rectangle that fillColor drew.
     */
    public interface Callback {
        void update(Rect rect);
    }
}
