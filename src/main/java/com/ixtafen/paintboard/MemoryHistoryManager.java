/*
 * Records snapshots of changed canvas regions so drawing can be undone and redone within a byte
 * budget. After init supplies the target bitmap and canvas, callers grow a dirty rectangle with
 * addDirtyArea and call saveDirtyArea. That copies the region into a new bitmap under an
 * increasing key, records its position and size in METAS, and appends the key to historyList. Undo
 * moves the newest key to redoList and repaints only its rectangle from the base bitmap (or
 * transparency) plus every remaining overlapping snapshot; redo draws the snapshot back. When
 * snapshot bytes exceed maxBytes, the oldest snapshots are flattened into the base bitmap and
 * recycled.
 */
package com.ixtafen.paintboard;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Build;
import android.os.SystemClock;
import android.util.Size;
import android.util.SparseArray;

import com.ixtafen.util.BitmapUtils;
import com.ixtafen.util.Logs;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 基于内存的历史管理器
 * 当历史数据占用的内存超过maxBytes时，会进行数据重基。
 * 基：指将最早的layer数据绘制到一个基础layer中，释放bitmap数据。
 * 重基后，后续undo时，都是基于这张layer进行重绘
 */
public class MemoryHistoryManager implements HistoryManager {
    /**
     * Scratch rectangles shared by all instances and overwritten on every undo.
     */
    private static final Rect lastRect = new Rect();
    private static final Rect reuseRect = new Rect();

    /**
     * Static, so keys keep increasing across every instance and are never reused after reset or
     * release.
     */
    private static int key = 1;
    /**
     * Maps each key to {left, top, width, height} of its snapshot in whole-bitmap coordinates.
     */
    private final SparseArray<int[]> METAS = new SparseArray<>();

    private boolean valid;
    private boolean empty = true;
    private long maxBytes, totalBytes;
    private Rect dirty = new Rect();
    /**
     * Region touched by the last undo or redo; undo() and redo() return this same object, so
     * callers see it change on the next call.
     */
    private Rect updateRect = new Rect();

    private int maxHistoryCount;
    private SparseArray<Bitmap> datas;
    private HistoryData historyData;
    private ArrayDeque<Integer> historyList, redoList;
    private AtomicBoolean busy = new AtomicBoolean(false);

    private Bitmap baseBitmap;
    private Bitmap wholeBitmap;

    private Canvas wholeCanvas;

    private Size bitmapSize = new Size(0,0);
    private boolean rebase;

    private Paint paint = new Paint();

    private Canvas baseCanvas;

    public MemoryHistoryManager() {
        // SRC mode makes drawn snapshots replace pixels, including transparent ones, instead of
        // blending over them.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        baseCanvas = new Canvas();

        setHistoryData(null);
    }

    private boolean checkValid() {
        valid = wholeBitmap != null && !wholeBitmap.isRecycled();
        return valid;
    }

    /**
     * Copies the current dirty region of the whole bitmap, retrying once after an
     * OutOfMemoryError; returns null if the whole bitmap is missing or recycled, or both attempts
     * fail.
     */
    private Bitmap createBitmapSafely() {
        if (!checkValid()) {
            return null;
        }
        for (int i=0; i<2; i++) {
            try {
                return Bitmap.createBitmap(wholeBitmap, dirty.left, dirty.top, dirty.width(), dirty.height());
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                Logs.w("outOfMemory retry " + (i+1));
            }
        }
        return null;
    }

    private void expandDirtyIfNeed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && Build.MODEL.startsWith("xxx")) {
            int left = (int) Math.round(dirty.width() * 0.2);
            dirty.left -= left;
        }
    }

    private static long getBitmapByteCount(Bitmap bitmap) {
        return bitmap == null ? 0 : bitmap.getAllocationByteCount();
    }

    /**
     * Pops the oldest keys until totalBytes is at most maxBytes * fraction or no history remains;
     * e.g. with maxBytes 100 MB and fraction 0.6 it stops at 60 MB or below. Each popped snapshot
     * is painted at its recorded position onto the base bitmap, which is created at full bitmap
     * size on first need. busy makes undo() skip while this runs.
     */
    private void rebase(float fraction) {
        busy.set(true);
        while (totalBytes > maxBytes * fraction && !historyList.isEmpty()) {
            int k = historyList.removeFirst();
            Bitmap bitmap = datas.get(k);
            datas.delete(k);
            int[] meta = METAS.get(k);
            METAS.remove(k);

            if (baseBitmap == null) {
                baseBitmap = BitmapUtils.createBitmapSafely(bitmapSize.getWidth(),
                        bitmapSize.getHeight(),
                        Bitmap.Config.ARGB_8888);
                baseCanvas.setBitmap(baseBitmap);
            }
            if (meta != null) {
                // 按照原始坐标，把要释放的数据绘制到基础layer上
                baseCanvas.drawBitmap(bitmap, meta[0], meta[1], paint);
            }
            totalBytes -= getBitmapByteCount(bitmap);
            BitmapUtils.recycle(bitmap);
        }
        rebase = true;
        busy.set(false);
        Logs.w("rebase " + fraction);
    }

    private void redoInner() {
        int k = redoList.removeLast();
        int[] meta = METAS.get(k);
        Bitmap bitmap = datas.get(k);
        wholeCanvas.drawBitmap(bitmap, meta[0], meta[1], paint);
        historyList.add(k);
        updateRect.set(meta[0], meta[1], meta[0] + bitmap.getWidth(), meta[1] + bitmap.getHeight());
    }

    /**
     * A new edit makes redo impossible, so all redo snapshots are freed and their bytes subtracted
     * first.
     */
    private void saveHistoryInner() {

        while (!redoList.isEmpty()) {
            int k = redoList.pop();
            METAS.remove(k);
            Bitmap bitmap = datas.get(k);
            totalBytes -= getBitmapByteCount(bitmap);
            BitmapUtils.recycle(bitmap);
            datas.delete(k);
        }
        Bitmap d = createBitmapSafely();
        if (d == null) {
            // On failure, frees memory by flattening down to half the budget, then tries the copy
            // once more.
            rebase(0.5f);
            d = createBitmapSafely();
            if (d == null) {
                Logs.e("saveHistoryInner failed");
                return;
            }
        }

        totalBytes += getBitmapByteCount(d);

        METAS.put(key, new int[] {dirty.left, dirty.top, d.getWidth(), d.getHeight()});

        // The new key is not yet in historyList, so this rebase can flatten only older snapshots,
        // never the one just taken.
        if (totalBytes > maxBytes) {
            rebase(0.6f);
        }

        historyList.add(key);

        datas.put(key, d);

        key++;

        Logs.i("saveHistory totalBytes:" + (totalBytes / 1024f / 1024) + " mb, dirty:" + dirty.toString());

    }

    /**
     * Repaints the undone snapshot's rectangle from scratch: base bitmap (or cleared pixels), then
     * each remaining snapshot overlapping it in oldest-to-newest order, so newer ones overwrite
     * older ones. The clip keeps the rest of the canvas untouched.
     */
    private void undoInner() {
        int k = historyList.removeLast();
        redoList.add(k);
        long time = SystemClock.elapsedRealtime();
        int[] meta = METAS.get(k);
        updateRectFromMeta(meta, lastRect);
        wholeCanvas.save();
        wholeCanvas.clipRect(lastRect);
        updateRect.set(lastRect);
        if (baseBitmap != null && !baseBitmap.isRecycled()) {
            wholeCanvas.drawBitmap(baseBitmap, 0, 0, paint);
        } else {
            wholeCanvas.drawColor(0x00000000, PorterDuff.Mode.CLEAR);
        }
        int drawCount = 0;
        for (int i : historyList) {
            int[] metaI = METAS.get(i);
            updateRectFromMeta(metaI, reuseRect);
            if (!reuseRect.intersect(lastRect)) {
                continue;
            }
            drawCount++;
            Bitmap bitmapI = datas.get(i);
            if (bitmapI != null && !bitmapI.isRecycled()) {
                wholeCanvas.drawBitmap(bitmapI, metaI[0], metaI[1], paint);
            }
        }
        wholeCanvas.restore();

        long elapseTime = SystemClock.elapsedRealtime() - time;
        Logs.i(String.format("undo draw/total: %d/%d, elapseTime: %d ms", drawCount, historyList.size(), elapseTime));
    }

    /**
     * A null meta gives an empty rectangle, which then intersects nothing.
     */
    private void updateRectFromMeta(int[] meta, Rect updateRect) {
        if (meta != null) {
            updateRect.set(meta[0], meta[1], meta[0] + meta[2], meta[1] + meta[3]);
        } else {
            updateRect.setEmpty();
        }
    }

    @Override
    public void addDirtyArea(float left, float top, float right, float bottom) {
        if (valid) {
            // Rect.union adopts the new bounds as-is when dirty is empty. Left/top are truncated
            // and right/bottom rounded up, so partly covered pixels are included: 10.7..20.2
            // becomes 10..21. Negative left/top are clamped later in saveDirtyArea.
            dirty.union((int) left, (int) top, (int) Math.ceil(right), (int) Math.ceil(bottom));
            dirty.right = Math.min(dirty.right, bitmapSize.getWidth());
            dirty.bottom = Math.min(dirty.bottom, bitmapSize.getHeight());
        } else {
            dirty.setEmpty();
        }
    }

    @Override
    public boolean canRedo() {
        return !redoList.isEmpty();
    }

    @Override
    public void clearDirtyArea() {
        dirty.setEmpty();
    }

    @Override
    public HistoryData getHistoryData() {
        // Created lazily and refilled with the live collections on every call.
        if (historyData == null) {
            historyData = new HistoryData();
        }

        historyData.setData(historyList, redoList, datas);
        return historyData;
    }

    @Override
    public void init(Bitmap bitmap, Canvas canvas) {

        // Clears snapshots of the previous bitmap before adopting the new one; bitmapSize keeps
        // its old value when the new bitmap is null or recycled.
        release();

        wholeBitmap = bitmap;
        wholeCanvas = canvas;
        if (checkValid()) {
            bitmapSize = new Size(bitmap.getWidth(), bitmap.getHeight());
        }
        // The base layer holds content for the previous bitmap, so it is discarded.
        if (baseBitmap != null) {
            baseCanvas.setBitmap(null);
            BitmapUtils.recycle(baseBitmap);
            baseBitmap = null;
        }
    }

    @Override
    public boolean isEmpty() {
        // empty is cleared only when a save happens while history is disabled, so the board counts
        // as non-empty even with no snapshots.
        return empty && historyList.isEmpty();
    }

    @Override
    public boolean isRebased() {
        return rebase;
    }

    @Override
    public Rect redo() {

        if (!redoList.isEmpty()) {
            redoInner();
        }
        return updateRect;
    }

    @Override
    public void release() {

        // Leaves baseBitmap and the rebase flag intact; init discards the base afterwards.
        if (historyList == null) return;

        for (int i = 0; i < datas.size(); i++) {
            BitmapUtils.recycle(datas.valueAt(i));
        }
        totalBytes = 0;
        datas.clear();
        historyList.clear();
        redoList.clear();
        wholeCanvas = null;
        wholeBitmap = null;
        METAS.clear();

        Logs.i("release");
    }

    @Override
    public void reset(ResetType resetType) {

        for (int i = 0; i < datas.size(); i++) {
            BitmapUtils.recycle(datas.valueAt(i));
        }
        historyList.clear();
        redoList.clear();
        METAS.clear();
        datas.clear();
        if (baseBitmap != null) {
            baseCanvas.setBitmap(null);
            BitmapUtils.recycle(baseBitmap);
            baseBitmap = null;
        }
        // REBASE copies the current picture as the new base so undo cannot go back past this
        // point; on OutOfMemoryError it retries once after requesting garbage collection. Any
        // other type leaves no base, so undo clears to transparency.
        if (resetType == HistoryManager.ResetType.REBASE) {
            try {
                baseBitmap = wholeBitmap.copy(Bitmap.Config.ARGB_8888, true);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                System.gc();
                baseBitmap = wholeBitmap.copy(Bitmap.Config.ARGB_8888, true);
            }
            baseCanvas.setBitmap(baseBitmap);
        }
        totalBytes = 0;
        rebase = false;
    }

    @Override
    public void saveDirtyArea() {
        if (dirty.isEmpty()) {
            return;
        }
        // All four sides are clamped to the bitmap; a region lying fully outside, e.g. left 1200
        // on a 1080-wide bitmap, ends with a non-positive width and is rejected. dirty is not
        // reset here.
        dirty.left = Math.max(dirty.left, 0);
        dirty.top = Math.max(dirty.top, 0);
        dirty.right = Math.min(dirty.right, bitmapSize.getWidth());
        dirty.bottom = Math.min(dirty.bottom, bitmapSize.getHeight());
        if (dirty.left < 0 || dirty.top < 0 || dirty.height() <= 0 || dirty.width() <= 0) {
            Logs.e("invalidate dirty bounds:" + dirty.toString());
            return;
        }
        // A budget of zero or less disables snapshots entirely.
        if (maxBytes <= 0) {
            empty = false;
            return;
        }
        saveHistoryInner();
    }

    @Override
    public void setHistoryData(HistoryData data) {
        datas = new SparseArray<>();
        historyList = new ArrayDeque<>();
        redoList = new ArrayDeque<>();
    }

    @Override
    public void setMaxBytes(long maxBytes) {
        this.maxBytes = maxBytes;
    }

    @Override
    public void setMaxHistoryCount(int maxHistoryCount) {
        this.maxHistoryCount = maxHistoryCount;
    }

    @Override
    public Rect undo() {

        // Skipped while a rebase is running; with nothing to undo, the previous updateRect is
        // returned unchanged.
        if (!busy.get() && !historyList.isEmpty()) {
            undoInner();
        }

        return updateRect;
    }
}
