/*
 * Holds one recorded stroke: its path plus the settings needed to draw it again, namely symmetry
 * count, mirroring, eraser mode and stroke size.
 */
package com.ixtafen.color.create;

import android.graphics.Path;

public class HistoryData {
    public Path path;
    public int symmetricCount;
    public boolean mirror;
    public boolean eraser;
    public float strokeSize;

    public HistoryData() {
    }

    public HistoryData(Path path, int symmetricCount, boolean mirror, boolean eraser, float strokeSize) {
        this.path = path;
        this.symmetricCount = symmetricCount;
        this.mirror = mirror;
        this.eraser = eraser;
        this.strokeSize = strokeSize;
    }

    /**
     * Copies every field from data, but the path is the same Path object afterwards, so changing
     * it through one instance changes it in both.
     */
    public void set(HistoryData data) {
        path = data.path;
        symmetricCount = data.symmetricCount;
        mirror = data.mirror;
        eraser = data.eraser;
        strokeSize = data.strokeSize;
    }
}
