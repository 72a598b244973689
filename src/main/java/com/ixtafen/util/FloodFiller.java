/*
 * Implements ColorFiller with a single scanline flood fill over a skeleton bitmap whose opaque
 * black pixels are borders. fillColor seeds a stack at endPoint and paints row spans with
 * startColor into the scratch buffer tempPixels through fillLineLeft and fillLineRight. It pushes
 * neighbour-row seeds through findSeedInNewLine, then draws the bounding rectangle onto the target
 * canvas and passes it to the listener. findBound and isFilling expose that rectangle and the busy
 * flag.
 */
package com.ixtafen.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import java.util.ArrayDeque;
import java.util.Arrays;

public class FloodFiller implements ColorFiller {
    public static final int ALPHA_MIN_THRESHOLD = 10;
    public static final int ALPHA_MAX_THRESHOLD = 120;
    private static final int BORDER_MAX_DIFF = 10;
    private static final int SINGLE_CHANNEL_BLACK_THRESHOLD = 50;
    private static final int GRAY_THRESHOLD = 100;
    private Bitmap skeletonBitmap;
    private Canvas targetCanvas;
    private int width;
    private int height;
    private int[] pixels;
    /**
     * Scratch image of the current fill, cleared to 0 before each fill. A pixel already holding
     * the fill color stops a span, so no span is painted twice.
     */
    private int[] tempPixels;
    /**
     * Bounds of the last fill; findBound hands out this same object, so a caller that keeps it
     * sees the bounds of the next fill.
     */
    private Rect fillRect = new Rect();
    /**
     * True only while fillColor runs, including during the listener's onFill.
     */
    private boolean filling;
    private OnFillListener listener;
    private ArrayDeque<int[]> stack = new ArrayDeque<>();

    public FloodFiller(Bitmap skeleton, OnFillListener listener, Canvas targetCanvas) {
        this.targetCanvas = targetCanvas;
        this.skeletonBitmap = skeleton;
        this.listener = listener;
        width = skeleton.getWidth();
        height = skeleton.getHeight();
        pixels = new int[skeleton.getWidth() * skeleton.getHeight()];
        skeleton.getPixels(pixels, 0, width, 0, 0, width, height);
        tempPixels = new int[pixels.length];

    }

    @Override
    public void setFillType(int type) {

    }

    @Override
    public void setReplaceAll(boolean replace) {

    }

    @Override
    public boolean whiteTest() {
        return false;
    }

    /**
     * Paints leftwards from x, x included, until it reaches a border or a pixel already holding
     * color, and returns the count. Only the left edge and the row are recorded in fillRect here.
     */
    private int fillLineLeft(int[] bitmapPixels, int color, int x, int y) {
        int count = 0;
        while (x >= 0) {
            int o = y * width + x;
            if (isBorder(bitmapPixels[o]) || tempPixels[o] == color) {
                break;
            } else {
                tempPixels[o] = color;
                fillRect.left = Math.min(fillRect.left, x);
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
     * Mirrors fillLineLeft, starting at the pixel after the seed; it records only the right edge
     * and the row.
     */
    private int fillLineRight(int[] bitmapPixels, int color, int x, int y) {
        int count = 0;
        while (x < width) {
            int o = y * width + x;
            if (isBorder(bitmapPixels[o]) || tempPixels[o] == color) {
                break;
            } else {
                tempPixels[o] = color;
                fillRect.right = Math.max(fillRect.right, x);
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
     * Scans row y right to left and pushes one seed for each run of oldColor pixels between the
     * two columns, placed at the run's rightmost pixel. Runs already filled are pushed again, but
     * their spans come back empty.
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
     * Looser border test. Opaque black counts, and so does any color whose channels all lie within
     * 9 of their mean, and so do dark colors under 50 per channel unless their channels differ and
     * sum to 100 or more. Transparent, white and alpha of 120 or less never count.
     */
    public static boolean isBorder0(int color) {
        if (Color.BLACK == color) {
            return true;
        }
        if (color == 0 || color == Color.WHITE) {
            return false;
        }
        if (Color.alpha(color) <= ALPHA_MAX_THRESHOLD) {
            return false;
        }
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        int avg = (r + g + b) / 3;
        if (Math.abs(avg - r) < BORDER_MAX_DIFF && Math.abs(avg - g) < BORDER_MAX_DIFF && Math.abs(avg - b) < BORDER_MAX_DIFF) {
            return true;
        }
        // all channels are close to black
        if (r < SINGLE_CHANNEL_BLACK_THRESHOLD
                && g < SINGLE_CHANNEL_BLACK_THRESHOLD
                && b < SINGLE_CHANNEL_BLACK_THRESHOLD) {
            if (!(r == g && g == b) && r + g + b >= GRAY_THRESHOLD) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public void fillColor(int startColor, int endColor, int[] startPoint, int[] endPoint) {
        filling = true;
        long start = System.currentTimeMillis();

        fillRect.set(Integer.MAX_VALUE, Integer.MAX_VALUE, 0, 0);

        // oldColor, read from the skeleton, decides which neighbour pixels become seeds.
        int oldColor = skeletonBitmap.getPixel(endPoint[0], endPoint[1]);

        Arrays.fill(tempPixels, 0);
        stack.push(endPoint);

        while (!stack.isEmpty()) {
            int[] poppedPoint = stack.pop();
            int lastFilledLeft = fillLineLeft(pixels, startColor, poppedPoint[0], poppedPoint[1]);
            int leftFillPixelIndex = poppedPoint[0] - lastFilledLeft + 1;
            // When the seed was a border or already filled, the right span is skipped; the range
            // then runs from x + 1 to x, which is empty, so no neighbour seeds are pushed.
            int lastFilledRight = lastFilledLeft > 0
                    ? fillLineRight(pixels, startColor, poppedPoint[0] + 1, poppedPoint[1]) : 0;
            int rightFillPixelIndex = poppedPoint[0] + lastFilledRight;
            if (poppedPoint[1] - 1 >= 0) {
                findSeedInNewLine(pixels, oldColor, poppedPoint[1] - 1, leftFillPixelIndex, rightFillPixelIndex);
            }
            if (poppedPoint[1] + 1 < height) {
                findSeedInNewLine(pixels, oldColor, poppedPoint[1] + 1, leftFillPixelIndex, rightFillPixelIndex);
            }
        }
        // Growing the rectangle by one on each side makes right and bottom exclusive and adds one
        // row and column before the fill, clamped to 0. Example: spans over columns 0–4 and rows
        // 2–3 give left 0, top 1, right 5, bottom 4. An empty fill keeps left greater than right.
        fillRect.inset(-1, -1);
        fillRect.top = Math.max(0, fillRect.top);
        fillRect.left = Math.max(0, fillRect.left);
        Logs.d("fillcolor search elapse:" + (System.currentTimeMillis() - start) + "ms");
        // A black endPoint paints nothing, so nothing is drawn; with no listener the fill is
        // computed but not drawn.
        if (!fillRect.isEmpty() && listener != null) {
            targetCanvas.drawBitmap(tempPixels, width * fillRect.top + fillRect.left, width,
                    fillRect.left, fillRect.top, fillRect.width(), fillRect.height(), true, null);
            listener.onFill(fillRect);
            Logs.d("fillRect:" + fillRect.toShortString());
        }
        filling = false;
        Logs.d("fillcolor total elapse:" + (System.currentTimeMillis() - start) + "ms");
    }

    @Override
    public void fillColor(int[] colors, int[] point, float radius) {

    }

    @Override
    public void addOnFillListener(OnFillListener listener) {

    }

    @Override
    public void removeOnFillListener(OnFillListener listener) {

    }

    @Override
    public Rect findBound(int x, int y) {
        return fillRect;
    }

    @Override
    public boolean isFilling() {
        return filling;
    }

    @Override
    public void updateTargetBitmap(Bitmap targetBitmap) {

    }

    @Override
    public void dispose() {

    }

    /**
     * Only fully opaque black stops a span.
     */
    @Override
    public boolean isBorder(int color) {
        return Color.BLACK == color;
    }

}
