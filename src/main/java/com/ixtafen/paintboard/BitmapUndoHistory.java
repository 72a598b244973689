/*
 * Keeps an undo/redo history of bitmap regions for one target bitmap, within a byte budget.
 * drawLine grows dirtyRect, and invalidate copies that area of the drawn bitmap as a new entry on
 * undoStack. getBounds undoes by moving the newest entry to redoStack and repainting its area from
 * backupBitmap plus the remaining entries. getDirtyRect redoes by drawing the entry back. rebase
 * folds the oldest entries into backupBitmap when totalBytes passes maxBytes, and bounds, bitmaps,
 * both stacks and totalBytes change together, keyed by one id.
 */
package com.ixtafen.paintboard;

import bitmap.BitmapUtils;
import logging.Logger2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.Size;
import android.util.SparseArray;

import java.util.ArrayDeque;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.atomic.AtomicBoolean;

public final class BitmapUndoHistory implements PaintLayer {
    /**
     * Static scratch rectangles shared by all instances; getBounds overwrites both on every undo.
     */
    public final static Rect scratchRectA = new Rect(), scratchRectB = new Rect();
    /**
     * Static, so ids stay distinct across instances; it advances only when an entry is saved.
     */
    public static int nextId = 1;
    /**
     * Each value is {left, top, width, height}.
     */
    public final SparseArray<int[]> bounds = new SparseArray<>();
    public Canvas canvas;
    public Bitmap bitmap;
    /**
     * Base image under all entries: undo paints it first, or clears to transparent when it is
     * null, and rebase draws folded entries into it.
     */
    public Canvas backupCanvas;
    public Bitmap backupBitmap;
    public boolean hasBitmap;
    public Size size;
    public boolean dirty;
    /**
     * Byte budget set by onFrame; zero or less disables saving in invalidate.
     */
    public long maxBytes;
    public long totalBytes;
    public AtomicBoolean rebasing;
    public boolean rebased;
    public Rect dirtyRect;
    public Rect resultRect;
    /**
     * Ids run from oldest at the head to newest at the tail; rebase folds from the head and undo
     * takes the tail.
     */
    public ConcurrentLinkedDeque<Integer> undoStack;
    public ArrayDeque<Integer> redoStack;
    public Paint paint;
    public SparseArray<Bitmap> bitmaps;

    /**
     * Returns a copy of the dirtyRect area, trying twice when allocation throws OutOfMemoryError;
     * it returns null when both tries fail or no usable bitmap is attached.
     */
    public Bitmap copyDirtyBitmap() {
        final Rect dirty = this.dirtyRect;
        hasBitmap = bitmap != null && !bitmap.isRecycled();
        if (hasBitmap) {
            Bitmap bitmap = null;
            for (int i = 0; i < 2; i++) {
                try {
                    bitmap = Bitmap.createBitmap(this.bitmap, dirty.left, dirty.top, dirty.width(), dirty.height());
                    break;
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    Logger2.warn("outOfMemory retry " + (i + 1));
                }
            }
            return bitmap;
        }
        return null;
    }

    /**
     * invalidate never resets dirtyRect, so without this the next entry would also cover the
     * previous area.
     */
    @Override
    public void clear() {
        dirtyRect.setEmpty();
    }

    /**
     * Example: dirtyRect (-5,10,30,40) on a 20x20 bitmap clamps to (0,10,20,20) and is saved as
     * {0,10,20,10}; an area wholly off the bitmap ends with no width and is rejected.
     */
    @Override
    public void invalidate() {
        final Rect dirty = dirtyRect;
        if (dirty.isEmpty()) {
            return;
        }
        dirty.left = Math.max(dirty.left, 0);
        dirty.top = Math.max(dirty.top, 0);
        dirty.right = Math.min(dirty.right, size.getWidth());
        dirty.bottom = Math.min(dirty.bottom, size.getHeight());
        if (dirty.left < 0 || dirty.top < 0 || dirty.height() <= 0 || dirty.width() <= 0) {
            Logger2.error("invalidate dirty bounds:" + dirty.toString());
            return;
        }
        if (maxBytes > 0) {
            // A new entry makes undone entries unreachable, so all redo bitmaps are recycled
            // first.
            while (!redoStack.isEmpty()) {
                final int id = redoStack.pop();
                bounds.remove(id);
                final Bitmap bitmap = bitmaps.get(id);
                totalBytes -= bitmap == null ? 0 : bitmap.getAllocationByteCount();
                BitmapUtils.recycle(bitmap);
                bitmaps.delete(id);
            }
            Bitmap dirtyBitmap = copyDirtyBitmap();
            if (dirtyBitmap == null) {
                rebase(0.5f);
                dirtyBitmap = copyDirtyBitmap();
                if (dirtyBitmap == null) {
                    Logger2.error("saveHistoryInner failed");
                    return;
                }
            }
            totalBytes += dirtyBitmap.getAllocationByteCount();
            bounds.put(nextId, new int[]{dirty.left, dirty.top,
                    dirtyBitmap.getWidth(), dirtyBitmap.getHeight()});
            // Over budget, the oldest entries are folded down to 60% of maxBytes, and the new
            // entry is pushed only afterwards, so it is never folded though its bytes count.
            // Example: a 100 MB budget with 105 MB held folds until at most 60 MB remain.
            if (totalBytes > maxBytes) {
                rebase(0.6f);
            }
            undoStack.add(nextId);
            bitmaps.put(nextId, dirtyBitmap);
            nextId++;
            Logger2.debug("saveHistory totalBytes:" + (float) totalBytes / 1024f / 1024f +
                    " mb, dirty:" + dirty.toString());
        } else {
            this.dirty = false;
        }
    }

    @Override
    public void onFrame(long frame) {
        maxBytes = frame;
    }

    /**
     * Right and bottom are rounded up so partly covered pixels are saved; with no usable bitmap
     * the area is emptied so nothing gets saved.
     */
    @Override
    public void drawLine(float left, float top, float right, float bottom) {
        if (hasBitmap) {
            dirtyRect.union((int) left, (int) top, (int) Math.ceil(right), (int) Math.ceil(bottom));
            dirtyRect.right = Math.min(dirtyRect.right, size.getWidth());
            dirtyRect.bottom = Math.min(dirtyRect.bottom, size.getHeight());
        } else {
            dirtyRect.setEmpty();
        }
    }

    /**
     * release recycles the old history first; size keeps its old value when the new bitmap is null
     * or recycled.
     */
    @Override
    public void drawTo(Canvas canvas, Bitmap bitmap) {
        release();
        this.bitmap = bitmap;
        this.canvas = canvas;
        hasBitmap = bitmap != null && !bitmap.isRecycled();
        if (hasBitmap) {
            size = new Size(bitmap.getWidth(), bitmap.getHeight());
        }
        if (backupBitmap != null) {
            backupCanvas.setBitmap(null);
            BitmapUtils.recycle(backupBitmap);
            backupBitmap = null;
        }
    }

    /**
     * Discards all history. The copy made at value 2 retries once after System.gc, and a second
     * OutOfMemoryError propagates; with any other value undo clears areas to transparent until
     * rebase creates a backup.
     */
    @Override
    public void setColor(int layerColor) {
        for (int i = 0; i < bitmaps.size(); i++) {
            BitmapUtils.recycle(bitmaps.valueAt(i));
        }
        undoStack.clear();
        redoStack.clear();
        bounds.clear();
        bitmaps.clear();

        if (backupBitmap != null) {
            backupCanvas.setBitmap(null);
            BitmapUtils.recycle(backupBitmap);
            backupBitmap = null;
        }
        // value 2 keeps a full copy of the bitmap as the undo base
        if (layerColor == 2) {
            Bitmap backup = null;
            try {
                backup = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                System.gc();
                backup = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            }
            backupBitmap = backup;
            backupCanvas.setBitmap(backup);
        }
        totalBytes = 0;
        rebased = false;
    }

    @Override
    public boolean isDirty() {
        return !redoStack.isEmpty();
    }

    /**
     * Redo: draws the most recently undone entry back at its origin, returns its id to the undo
     * tail and puts its area in resultRect, which is left unchanged when nothing can be redone.
     */
    @Override
    public Rect getDirtyRect() {
        if (!redoStack.isEmpty()) {
            final int id = redoStack.removeLast();
            final int[] rect = bounds.get(id);
            final Bitmap bmp = bitmaps.get(id);
            if (BitmapUtils.isUsable(bmp)) {
                canvas.drawBitmap(bmp, rect[0], rect[1], paint);
            }
            undoStack.add(id);
            resultRect.set(rect[0], rect[1], rect[0] + bmp.getWidth(), rect[1] + bmp.getHeight());
        }
        return resultRect;
    }

    @Override
    public boolean isEmpty() {
        return dirty && undoStack.isEmpty();
    }

    // folds the oldest history entries into the backup bitmap until the size fits
    public void rebase(float queal) {
        final AtomicBoolean rebasing = this.rebasing;
        // getBounds refuses to start an undo while this is set.
        rebasing.set(true);
        // queal is the fraction of maxBytes to reach; the loop also stops on an empty undo stack,
        // so bytes held by redo entries can keep the total above it.
        while (totalBytes > (maxBytes * queal) && !undoStack.isEmpty()) {
            final int id = undoStack.removeFirst();
            final Bitmap bmp = bitmaps.get(id);
            bitmaps.delete(id);
            final int[] bound = bounds.get(id);
            bounds.remove(id);
            // Created on the first fold; it starts transparent, then gathers the folded entries
            // oldest first.
            if (backupBitmap == null) {
                backupBitmap = BitmapUtils.createBitmap(size.getWidth(), size.getHeight(), Bitmap.Config.ARGB_8888);
                backupCanvas.setBitmap(backupBitmap);
            }
            if (bound != null && BitmapUtils.isUsable(bmp)) {
                backupCanvas.drawBitmap(bmp, bound[0], bound[1], paint);
            }
            totalBytes -= bmp == null ? 0 : bmp.getAllocationByteCount();

            BitmapUtils.recycle(bmp);
        }
        rebased = true;
        rebasing.set(false);
        Logger2.warn("rebase " + queal);
    }

    /**
     * Undo: moves the newest id to redoStack and rebuilds just its area, clipped, from the backup
     * or transparency plus every remaining overlapping entry, oldest first so newer ones land on
     * top. Example: entry {10,20,30,40} restores Rect(10,20,40,60).
     */
    @Override
    public Rect getBounds() {
        final AtomicBoolean rebasing = this.rebasing;
        final ConcurrentLinkedDeque<Integer> undoStack = this.undoStack;
        if (!rebasing.get() && !undoStack.isEmpty()) {
            final int id = undoStack.removeLast();
            redoStack.add(id);
            final long startAt = SystemClock.elapsedRealtime();
            int[] rect = bounds.get(id);
            // Local bounds shadows the field, which is reached below as dataBounds; a missing
            // entry leaves an empty clip.
            final Rect bounds = scratchRectA;
            if (rect != null) {
                bounds.set(rect[0], rect[1], rect[0] + rect[2], rect[1] + rect[3]);
            } else {
                bounds.setEmpty();
            }
            final Canvas canvas = this.canvas;
            canvas.save();
            canvas.clipRect(bounds);
            final Rect result = resultRect;
            result.set(bounds);
            final Paint paint = this.paint;
            final Bitmap backupBitmap = this.backupBitmap;
            if (backupBitmap == null || backupBitmap.isRecycled()) {
                canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            } else {
                canvas.drawBitmap(backupBitmap, 0f, 0f, paint);
            }
            final SparseArray<int[]> dataBounds = this.bounds;
            final Rect drawBounds = scratchRectB;
            int drawCount = 0;
            for (final Integer i : undoStack) {
                final int id2 = i;
                rect = dataBounds.get(id2);
                if (rect != null) {
                    drawBounds.set(rect[0], rect[1], rect[0] + rect[2], rect[1] + rect[3]);
                } else {
                    drawBounds.setEmpty();
                }
                // intersect also trims drawBounds, but drawing uses the entry's own origin and
                // relies on the clip; drawCount only feeds the log.
                if (drawBounds.intersect(bounds)) {
                    final Bitmap bitmap = bitmaps.get(id2);
                    if (BitmapUtils.isUsable(bitmap)) {
                        canvas.drawBitmap(bitmap, rect[0], rect[1], paint);
                    }
                    drawCount++;
                }
            }
            canvas.restore();
            Logger2.debug(String.format("undo draw/total: %d/%d, elapseTime: %d ms",
                    drawCount, undoStack.size(), SystemClock.elapsedRealtime() - startAt));
            return result;
        }
        return resultRect;
    }

    @Override
    public boolean isReady() {
        return rebased;
    }

    /**
     * Leaves backupBitmap and dirtyRect as they are.
     */
    @Override
    public void release() {
        if (undoStack == null) return;
        for (final Integer i : undoStack) {
            final Bitmap bmp = bitmaps.get(i);
            BitmapUtils.recycle(bmp);
        }
        for (final Integer i : redoStack) {
            BitmapUtils.recycle(bitmaps.get(i));
        }
        totalBytes = 0;
        bitmaps.clear();
        undoStack.clear();
        redoStack.clear();
        canvas = null;
        bitmap = null;
        bounds.clear();
        Logger2.debug("release");
    }
}
