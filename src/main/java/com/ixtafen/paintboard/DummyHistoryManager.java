/*
 * Tracks only how many history steps were saved and stores no pixels, so undo and redo just move a
 * counter and return null rather than an area to redraw. Dirty-area, limit, data and release calls
 * do nothing, canRedo is always false, and reset zeroes the counter for every reset type.
 */
package com.ixtafen.paintboard;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class DummyHistoryManager implements HistoryManager {

    /**
     * Saves and redos add one and undos subtract one with no lower bound, so the count can drop
     * below zero.
     */
    private int step;

    @Override
    public void init(Bitmap bitmap, Canvas canvas) {

    }

    @Override
    public void addDirtyArea(float left, float top, float right, float bottom) {

    }

    @Override
    public void clearDirtyArea() {

    }

    @Override
    public void saveDirtyArea() {
        step++;
    }

    @Override
    public boolean isEmpty() {
        return step <= 0;
    }

    @Override
    public boolean canRedo() {
        return false;
    }

    @Override
    public boolean isRebased() {
        return !isEmpty();
    }

    @Override
    public Rect undo() {
        step--;
        return null;
    }

    @Override
    public Rect redo() {
        step++;
        return null;
    }

    @Override
    public void setMaxBytes(long maxBytes) {

    }

    @Override
    public void setMaxHistoryCount(int maxHistoryCount) {

    }

    @Override
    public void release() {

    }

    @Override
    public HistoryData getHistoryData() {
        return null;
    }

    @Override
    public void setHistoryData(HistoryData historyData) {

    }

    @Override
    public void reset(ResetType type) {
        step = 0;
    }
}
