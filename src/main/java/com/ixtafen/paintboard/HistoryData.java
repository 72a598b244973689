/*
 * Holds undo and redo deques of integers plus an int-keyed bitmap map, and setData replaces all
 * three together.
 */
package com.ixtafen.paintboard;

import android.graphics.Bitmap;
import android.util.SparseArray;

import java.util.ArrayDeque;

public class HistoryData {

    public ArrayDeque<Integer> historyList = new ArrayDeque<>();
    public ArrayDeque<Integer> redoList = new ArrayDeque<>();
    public SparseArray<Bitmap> datas = new SparseArray<>();

    public void setData(ArrayDeque<Integer> historyList, ArrayDeque<Integer> redoList, SparseArray<Bitmap> datas) {
        this.historyList.clear();
        this.redoList.clear();
        this.datas.clear();

        this.historyList.addAll(historyList);
        this.redoList.addAll(redoList);
        // The clone is shallow, so the bitmaps stay shared with the caller's map.
        this.datas = datas.clone();

        // Runs after the copy, so a throw leaves the new contents in place, and only the first
        // bitmap is tested.
        if (datas.size() > 0 && (datas.valueAt(0) == null || datas.valueAt(0).isRecycled())) {
            throw new RuntimeException("history data recycled");
        }
    }
}
