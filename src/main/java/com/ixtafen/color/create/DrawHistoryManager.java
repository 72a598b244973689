/*
 * Keeps undo and redo stacks of drawn strokes and repaints the DrawView's merged bitmap from them.
 * New strokes enter through addHistoryData, which empties the redo stack. Undo moves the newest
 * stroke to the redo stack and rebuilds the image by replaying every remaining stroke; redo moves
 * it back and paints only that stroke on top. All painting uses the bitmaps and canvas taken from
 * the DrawView when the manager is built.
 */
package com.ixtafen.color.create;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.ixtafen.util.Logs;

import java.util.ArrayDeque;

public class DrawHistoryManager {

    /**
     * Both deques are used as stacks with the tail as the top: add pushes and removeLast pops.
     */
    private ArrayDeque<HistoryData> undos, redos;
    private DrawView drawView;
    private Bitmap mergeBitmap, drawingBitmap;
    private Canvas canvas;

    private static final int SAVE_TO_SNAPSHOT_COUNT = 10;

    public DrawHistoryManager(DrawView drawView) {
        undos = new ArrayDeque<>();
        redos = new ArrayDeque<>();
        this.drawView = drawView;
        // These references are captured once, so if the DrawView later assigns new bitmaps or a
        // new canvas, this manager keeps drawing into the old ones.
        this.mergeBitmap = drawView.mergeBitmap;
        this.drawingBitmap = drawView.drawingBitmap;
        this.canvas = drawView.canvas;
    }

    public void addHistoryData(HistoryData data) {
        // A new stroke starts a new branch of history, so strokes that were undone earlier can no
        // longer be redone.
        redos.clear();
        undos.add(data);
    }

    public boolean canRedo() {
        return !redos.isEmpty();
    }

    public boolean canUndo() {
        return !undos.isEmpty();
    }

    public void clear() {
        undos.clear();
        redos.clear();
        mergeBitmap.eraseColor(0);
        drawView.invalidate();
    }

    public void redo() {
        // removeLast throws NoSuchElementException on an empty deque, so canRedo must be true
        // before this is called.
        HistoryData data = redos.removeLast();
        undos.add(data);
        // Drawing only this stroke is enough because it becomes the newest entry, so painting it
        // over the current image matches a full replay.
        drawView.drawPath(data.path, drawingBitmap, data.symmetricCount, data.mirror, data.strokeSize, data.eraser);
        canvas.setBitmap(mergeBitmap);
        canvas.drawBitmap(drawingBitmap, 0, 0, null);
        drawView.invalidate();
    }

    public void undo() {
        long time = System.currentTimeMillis();
        // The same precondition holds here: canUndo must be true, or removeLast throws.
        HistoryData data = undos.removeLast();
        redos.add(data);
        // Drawn pixels can't be taken back, so the merged image is cleared to transparent and
        // rebuilt; with strokes A, B and C, undoing C redraws A and then B.
        mergeBitmap.eraseColor(0);
        // Replay every remaining stroke onto the cleared bitmap
        for (HistoryData item : undos) {
            drawView.drawPath(item.path, drawingBitmap, item.symmetricCount, item.mirror, item.strokeSize, item.eraser);
            canvas.setBitmap(mergeBitmap);
            canvas.drawBitmap(drawingBitmap, 0, 0, null);
        }
        drawView.invalidate();
        time = System.currentTimeMillis() - time;
        Logs.i("draw undo elapse " + time + "ms");
    }
}
