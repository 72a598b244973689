/*
 * Drives PaintBoard through touchDown, touchMove and touchUp, and reads the result from the bitmap
 * given to setBitmap. The first test limits drawing to the index region chosen by updateIndexColor
 * and checks undo and redo against one pixel. The second draws with no region clip and releases an
 * unrelated board between undo and redo, then checks that redo still brings the stroke back.
 * Brushes come from the static Brush.brushes table, so initBrushes runs before setBrush.
 */
package com.ixtafen.paintboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Brush coloring: a stroke stays inside the region it starts in; undo and redo restore the board. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaintBoardTest {

    @Test
    public void strokeStaysInRegionAndUndoRedoRestores() {
        Application context = RuntimeEnvironment.getApplication();
        PaintBoard board = new PaintBoard(context, null);
        Brush.initBrushes(context);
        board.setBrush(Brush.brushes[1]);
        Bitmap merged = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        board.setBitmap(merged);
        board.getHistoryManager().onFrame(1 << 20);
        Bitmap white = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        white.eraseColor(Color.WHITE);
        board.setDrawingForegroundBitmap(white);
        // Index map: the left half is region (1,0,0), the right half (2,0,0).
        Bitmap index = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // Columns 0 to 19 get colour (1,0,0) and columns 20 to 39 keep (2,0,0), so the stroke
        // below crosses the border at x = 20.
        index.eraseColor(Color.rgb(2, 0, 0));
        for (int y = 0; y < 40; y++) for (int x = 0; x < 20; x++) index.setPixel(x, y, Color.rgb(1, 0, 0));
        board.setIndexBitmap(index);
        board.updateIndexColor(Color.rgb(1, 0, 0));
        board.setDrawingColor(Color.BLUE);

        // The stroke starts at (10, 20) inside region (1,0,0) and moves one pixel at a time to
        // (30, 20) inside region (2,0,0).
        board.touchDown(10, 20);
        for (int x = 11; x <= 30; x++) board.touchMove(x, 20, x);
        board.touchUp(30, 20);

        // Point (15, 20) lies on the stroke inside the starting region. Point (25, 20) lies on the
        // stroke past the border, where the white foreground must still show.
        int painted = merged.getPixel(15, 20);
        assertNotEquals(Color.WHITE, painted);
        assertEquals(Color.WHITE, merged.getPixel(25, 20));

        board.undo();
        assertEquals(Color.WHITE, merged.getPixel(15, 20));
        assertTrue(board.canRedo());
        board.redo();
        assertEquals(painted, merged.getPixel(15, 20));
    }

    @Test
    public void redoWorksAfterAnotherBoardIsReleased() {
        Application context = RuntimeEnvironment.getApplication();
        Brush.initBrushes(context);
        PaintBoard board = new PaintBoard(context, null);
        board.setBrush(Brush.brushes[1]);
        Bitmap merged = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        board.setBitmap(merged);
        board.getHistoryManager().onFrame(1 << 20);
        board.setClipRegion(false);
        board.setDrawingColor(Color.BLUE);
        board.touchDown(10, 20);
        for (int x = 11; x <= 30; x++) board.touchMove(x, 20, x);
        board.touchUp(30, 20);
        int painted = merged.getPixel(15, 20);
        // A new ARGB_8888 bitmap starts fully transparent, so any nonzero pixel here means the
        // stroke reached the merged bitmap.
        assertNotEquals(0, painted);
        board.undo();

        // A second board (another screen's) is released while this one can still redo.
        new PaintBoard(context, null).release();
        board.redo();
        assertEquals(painted, merged.getPixel(15, 20));
    }
}
