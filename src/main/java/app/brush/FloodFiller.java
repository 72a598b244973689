/*
 * Splits a bitmap into areas bounded by pure black pixels, paints each area in its own color, and
 * later fills leftover white pixels from nearby colors. The constructor copies the bitmap's
 * pixels. fillAll then scans every index, and for each pixel not yet visited it either counts the
 * pixel as black or runs a scanline flood fill into fillBuffer. pushSeeds queues spans from the
 * rows above and below for that fill. Each filled area is drawn through canvas and reported
 * through callback. fillGaps reads width by height pixels from its result into the same pixels and
 * fillBuffer arrays. Its seed limit comes from the blockedCount that fillAll gathers.
 */
package app.brush;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.SystemClock;

import app.brush2.CallbackAdapter;
import app.callstate.TraceTask;

import com.ixtafen.color.create.BitmapTracer;
import com.ixtafen.color.create.ProcessDisplayRunnable;

import logging.Logger2;

import java.util.ArrayDeque;
import java.util.Arrays;

public final class FloodFiller {
    /**
     * Pending scan seeds as {x, y} pairs, shared with pushSeeds; each fill runs until it is empty,
     * so it starts empty for every area.
     */
    public final ArrayDeque stack = new ArrayDeque();
    public final int width;
    public final int height;
    public final int[] pixels;
    /**
     * Per-area output, cleared to 0 before each area so only that area's pixels are opaque when
     * drawn; fillGaps reuses it as the working copy of its result.
     */
    public final int[] fillBuffer;
    /**
     * Marks pixels already filled or counted as black, so fillAll starts one area per unfilled
     * patch; nothing in this class clears it.
     */
    public final boolean[] visited;
    /**
     * Reused for every area and reset to an inverted rectangle before each fill, so the first min
     * and max calls take the filled pixel's coordinates.
     */
    public final Rect bounds;
    public final Bitmap bitmap;
    public final Canvas canvas;
    public final CallbackAdapter callback;
    public final int[][] offsetTable;
    /**
     * Number of black pixels met by fillAll; it only grows here and sets the seed limit in
     * fillGaps.
     */
    public int blockedCount;

    public FloodFiller(Bitmap bitmap, Canvas canvas, CallbackAdapter await) {
        super();
        this.bounds = new Rect();
        this.callback = await;
        this.canvas = canvas;
        this.bitmap = bitmap;
        this.pixels = new int[bitmap.getHeight() * bitmap.getWidth()];
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        bitmap.getPixels(this.pixels, 0, this.width, 0, 0, this.width, this.height);
        this.fillBuffer = new int[this.pixels.length];
        this.visited = new boolean[this.fillBuffer.length];

        // 255 * 255 = 65025 {red, green} pairs; entry i is {i / 255, 255 - i % 255}, so index 0
        // gives {0, 255}, 1 gives {0, 254} and 255 gives {1, 255}.
        this.offsetTable = new int[255 * 255][];
        int i = 0;
        int j = 0;
        while (j < 255) {
            for (int k = 1; k < 256; k++) {
                this.offsetTable[i] = new int[]{j, 256 - k};
                i++;
            }
            j++;
        }
    }

    public final void fillAll() {
        long start = SystemClock.uptimeMillis();
        int[] point = new int[2];
        int count = 0;
        // Row-major scan in which each unvisited index is either black or the seed of a new area;
        // count advances only for areas, so the n-th area gets offsetTable[n].
        for (int index = 0; index < this.visited.length; index += 1) {
            if (!this.visited[index]) {

                point[0] = index % this.width;
                point[1] = index / this.width;
                int[] offset = this.offsetTable[count];
                // Color.rgb sets alpha to 255, so fillcolor is never 0 and the cleared fillBuffer
                // never looks filled; the first area gets rgb(0, 255, 0), the second rgb(0, 254,
                // 0).
                int fillcolor = Color.rgb(offset[0], offset[1], 0);
                long now = System.currentTimeMillis();
                boolean hasPix = false;
                // The seed color is read from the bitmap, not from pixels, and it is the only
                // color pushSeeds follows onto neighbouring rows.
                int boundaryColor = this.bitmap.getPixel(point[0], point[1]);

                // Black pixels are boundaries. Each is counted once here and marked visited so the
                // scan skips it; fills stop at black pixels and never mark them.
                if (boundaryColor == Color.BLACK) {
                    this.blockedCount++;
                    this.visited[point[1] * this.width + point[0]] = true;
                } else {
                    hasPix = true;
                }
                if (hasPix) {
                    Arrays.fill(this.fillBuffer, 0);
                    Rect bounds = this.bounds;
                    bounds.set(Integer.MAX_VALUE, Integer.MAX_VALUE, 0, 0);
                    ArrayDeque stack = this.stack;
                    stack.push(point);
                    while (!stack.isEmpty()) {
                        int[] p = (int[]) stack.pop();
                        int x = p[0];
                        int y = p[1];
                        int lt = 0;

                        // Walks left from the popped pixel, including it, until it reaches black,
                        // an already-filled pixel or the edge; lt counts the pixels filled.
                        while (x >= 0) {
                            int idx = y * this.width + x;
                            int pix = this.pixels[idx];
                            // Unlike pushSeeds, any non-black pixel is accepted here, whatever its
                            // color. The fillBuffer test stops at pixels filled earlier in this
                            // area, which keeps repeated seeds from looping.
                            if (pix == Color.BLACK || this.fillBuffer[idx] == fillcolor) break;
                            this.fillBuffer[idx] = fillcolor;
                            this.visited[idx] = true;
                            bounds.left = Math.min(bounds.left, x);
                            bounds.right = Math.max(bounds.right, x);
                            x--;
                            lt++;
                        }
                        // Top and bottom change only when this row gained pixels, so a seed that
                        // hits a boundary at once leaves them alone.
                        if (lt > 0) {
                            bounds.top = Math.min(bounds.top, y);
                            bounds.bottom = Math.max(bounds.bottom, y);
                        }
                        // lx is the leftmost pixel the left walk filled; if lt is 0 it is p[0] +
                        // 1, so the span starts right of the seed.
                        int lx = p[0] - lt + 1;
                        x = p[0] + 1;
                        int rt = 0;
                        while (x < this.width) {
                            int idx = y * this.width + x;
                            int pix = this.pixels[idx];
                            if (pix == Color.BLACK || this.fillBuffer[idx] == fillcolor) break;
                            this.fillBuffer[idx] = fillcolor;
                            this.visited[idx] = true;
                            bounds.right = Math.max(bounds.right, x);
                            bounds.left = Math.min(bounds.left, x);
                            x++;
                            rt++;
                        }
                        if (rt > 0) {
                            bounds.top = Math.min(bounds.top, y);
                            bounds.bottom = Math.max(bounds.bottom, y);
                        }
                        // rx is the rightmost pixel filled. For example, seed x 10 with lt 3 and
                        // rt 2 fills 8..12, giving lx 8 and rx 12.
                        int rx = p[0] + rt;
                        y = p[1] - 1;
                        if (y >= 0) {
                            // Queues spans within lx..rx on the row above and then the row below.
                            this.pushSeeds(this.pixels, boundaryColor, y, lx, rx);
                        }
                        y = p[1] + 1;
                        if (y < this.height) {
                            this.pushSeeds(this.pixels, boundaryColor, y, lx, rx);
                        }
                    }
                    // If nothing was filled, left and top stay at Integer.MAX_VALUE and right
                    // becomes 1, so the warning branch runs. For filled areas these max calls
                    // change nothing, since every coordinate is at least 0.
                    bounds.top = Math.max(0, bounds.top);
                    bounds.left = Math.max(0, bounds.left);
                    bounds.right += 1;
                    bounds.bottom += 1;
                    Logger2.verbose("fillcolor search elapse:" + (System.currentTimeMillis() - now) + "ms");
                    // Rect.isEmpty is true when right <= left or bottom <= top; right and bottom
                    // are exclusive here, so a one-column or one-row region is still drawn.
                    if (!bounds.isEmpty()) {
                        // Draws only the bounding rectangle of fillBuffer, at the same position:
                        // the offset top * width + left points at its first pixel and width is the
                        // row stride. Pixels outside the area are 0 and fully transparent, so with
                        // hasAlpha true and a null paint they leave the canvas as it was.
                        this.canvas.drawBitmap(this.fillBuffer, bounds.top * this.width + bounds.left, this.width, bounds.left, bounds.top, bounds.width(), bounds.height(), true, null);

                        // Each drawn area posts one display update to the handler of the tracer
                        // reached through the adapter's target, carrying the adapter's payload
                        // bitmap.
                        CallbackAdapter adapter = this.callback;
                        if (adapter != null) {
                            ((BitmapTracer) ((TraceTask) adapter.target).target).handler.post(new ProcessDisplayRunnable((TraceTask) adapter.target, (Bitmap) adapter.payload));
                        }
                    } else {
                        Logger2.warn("fillRect empty " + bounds);
                    }
                    Logger2.verbose("fillcolor total elapse:" + (System.currentTimeMillis() - now) + "ms");
                    count += 1;
                }
            }
        }
        Logger2.info("fillAll : " + (SystemClock.uptimeMillis() - start) + "ms");
    }

    /**
     * Every pixel still white gets the color of the first non-white input pixel met on an outward
     * walk. Up to maxSeeds - 1 other still-white pixels passed on that walk get it too. A result
     * with no non-white pixel has no color to give and is left as it is.
     */
    public final void fillGaps(Bitmap result) {
        // Colors are read from pixels and written to fillBuffer, so only colors already in the
        // result feed the spiral.
        result.getPixels(this.pixels, 0, this.width, 0, 0, this.width, this.height);
        System.arraycopy(this.pixels, 0, this.fillBuffer, 0, this.pixels.length);
        int first = 0;
        while (first < this.pixels.length && this.pixels[first] == Color.WHITE) first++;
        if (first == this.pixels.length) return;

        int MAX_DIRECTION = 4;
        int[][] direction = new int[MAX_DIRECTION][];
        for (int i = 0; i < MAX_DIRECTION; i++) {
            direction[i] = new int[2];
        }
        // Unit steps right, up (y minus 1), left and down, which the spiral takes in that order.
        direction[0][0] = 1;
        direction[0][1] = 0;
        direction[1][0] = 0;
        direction[1][1] = -1;
        direction[2][0] = -1;
        direction[2][1] = 0;
        direction[3][0] = 0;
        direction[3][1] = 1;

        float borderPercent = (this.blockedCount / (float) (this.width * this.height));
        // The seed limit grows with the share of black pixels: over 0.3 it is blockedCount /
        // width, over 0.2 its square root, over 0.1 its cube root, and otherwise 1. For a 100 x
        // 100 image, 4000 black pixels give 40, 2500 give sqrt(25) = 5, and 1500 give cbrt(15),
        // truncated to 2.
        int maxSeeds = borderPercent > 0.3f ? this.blockedCount / this.width : (int) (borderPercent > 0.2f ? Math.sqrt((double) this.blockedCount / this.width) : !(borderPercent > 0.1f) ? 1 : Math.cbrt((double) this.blockedCount / this.width));
        // At least one slot is needed because slot 0 holds the pixel being filled.
        maxSeeds = Math.max(1, maxSeeds);
        Logger2.info(String.format("borderPercent:%.02f, max:%d", borderPercent, maxSeeds));

        short[][] seedPixels = new short[maxSeeds][];
        for (int i = 0; i < maxSeeds; i++) {
            seedPixels[i] = new short[2];
        }
        short[] curr = new short[2];

        int totalLen = 0;
        int x = 0;
        // Goes column by column, top to bottom; the update only narrows to short, and the x++ and
        // y++ at the ends of the bodies advance the loops.
        for (; x < this.width; x = (short) x) {
            int y = 0;
            for (; y < this.height; y = (short) y) {
                int index = this.fillBuffer[y * this.width + x];

                // Tests fillBuffer, so pixels already colored as extra seeds of an earlier spiral
                // are skipped and not counted in totalLen.
                if (index == Color.WHITE) {
                    totalLen++;
                    int partColor = Color.WHITE;

                    curr[0] = (short) x;
                    curr[1] = (short) y;
                    seedPixels[0][0] = (short) x;
                    seedPixels[0][1] = (short) y;

                    boolean willFill = true;
                    // seed counts the filled slots in seedPixels; count is the run length per
                    // direction, and total is the steps taken since count last grew.
                    int seed = 1;
                    int count = 1;
                    int total = 0;

                    // walk outward in a square spiral until a non-white pixel is found
                    while (willFill) {
                        for (int d = 0; d < MAX_DIRECTION && willFill; d++) {
                            for (int i = 0; i < count; i++) {
                                total++;
                                curr[0] += direction[d][0];
                                curr[1] += direction[d][1];

                                // Steps outside the bitmap still count toward total, so the spiral
                                // keeps growing past the edges.
                                if (curr[0] < 0 || curr[1] < 0 || curr[0] >= this.width || curr[1] >= this.height)
                                    continue;

                                int newcolor = this.pixels[curr[1] * this.width + curr[0]];
                                if (newcolor != Color.WHITE) {
                                    // newcolor comes from pixels, so colors handed out earlier in
                                    // this pass never spread further.
                                    for (int k = 0; k < seed; k++) {
                                        this.fillBuffer[seedPixels[k][1] * this.width + seedPixels[k][0]] = newcolor;
                                    }
                                    willFill = false;
                                    break;
                                } else if (seed < maxSeeds) {
                                    // partColor stays white, so only pixels still white in
                                    // fillBuffer become extra seeds.
                                    if (this.fillBuffer[curr[1] * this.width + curr[0]] == partColor) {
                                        seedPixels[seed][0] = curr[0];
                                        seedPixels[seed][1] = curr[1];
                                        seed++;
                                    }
                                }
                            }
                            // After two directions of equal length the run grows by one, giving
                            // runs 1, 1, 2, 2, 3, 3, which trace a square spiral around the start.
                            if (total >= 2 * count) {
                                count += 1;
                                total = 0;
                            }
                        }
                    }
                }
                y++;
            }
            x++;
        }

        // Share of pixels found white when reached, as a percentage; it is only logged.
        float percent = totalLen * 100.0f / (float) (this.width * this.height);
        Logger2.info("iterate percent:" + percent);
        result.setPixels(this.fillBuffer, 0, this.width, 0, 0, this.width, this.height);
    }

    /**
     * Pushes one seed per run of pixels equal to color on row y, from leftX to rightX inclusive,
     * scanning right to left and taking each run's rightmost pixel. For example, colors C, X, C, C
     * at x 2..5 push (5, y) and (2, y). When leftX exceeds rightX, nothing is pushed.
     */
    public final void pushSeeds(int[] data, int color, int y, int leftX, int rightX) {
        boolean isFillBegin = true;
        int dstStartIdx = y * this.width + leftX;
        int dstEndIdx = y * this.width + rightX;

        for (int i = dstEndIdx; i >= dstStartIdx; i--) {
            if (data[i] == color) {
                if (isFillBegin) {
                    int[] point = new int[]{i % this.width, y};
                    this.stack.push(point);
                    isFillBegin = false;
                }
            } else {
                isFillBegin = true;
            }
        }
    }

}
