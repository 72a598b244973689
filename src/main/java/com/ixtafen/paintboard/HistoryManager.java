/*
 * Contract for bitmap drawing history: init binds a bitmap and canvas, addDirtyArea marks
 * rectangles that saveDirtyArea records as a step, and undo and redo return a Rect. reset takes
 * one of three modes, and history state moves in and out through HistoryData.
 */
package com.ixtafen.paintboard;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public interface HistoryManager {

    enum ResetType {
        /**
         * 完全清除
         */
        CLEAR,
        /**
         * 滚动，清除历史记录，保留当前状态的最佳还原点
         */
        REBASE,
        /**
         * 还原（还原到新的状态，清除所有记录）
         */
        RESTORE
    }

    void init(Bitmap bitmap, Canvas drawingBoardCanvas);

    void addDirtyArea(float left, float top, float right, float bottom);

    void clearDirtyArea();

    void saveDirtyArea();

    boolean isEmpty();

    boolean canRedo();

    boolean isRebased();

    Rect undo();

    Rect redo();

    void setMaxBytes(long maxBytes);

    void setMaxHistoryCount(int maxHistoryCount);

    void release();

    HistoryData getHistoryData();

    void setHistoryData(HistoryData historyData);

    void reset(ResetType type);
}
