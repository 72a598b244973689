/*
 * Drives the pixel-art and free-draw screens through Robolectric with synthetic gestures and
 * clicks, then reads their bitmaps, counters, stored rows and started intents. Gestures are
 * sequences of touch calls, one MotionEvent each. The pixel-art test carries one board through a
 * pen line, a bucket fill, a save and a reopen from the saved uid, then works the quick-select row
 * and the custom palettes. The free-draw test draws one stroke and passes the done item to
 * FreeDrawCallbacks. The main looper is drained between steps so posted work has run before each
 * check.
 */
package com.ixtafen.color.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.inapp.incolor.R;
import com.ixtafen.color.data.Pattern;
import com.ixtafen.color.share.ShareActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;

import io.realm.Realm;
import ixtafen.com.createboard.view.CreateBoardView;

/** The free-draw and pixel-art screens draw, and their work goes on. */
@RunWith(RobolectricTestRunner.class)
public class DrawingScreensTest {

    @Before
    public void setUp() throws Exception {
        start.ProgramStart.startProviders();
    }

    /**
     * Each call sends one event whose down time and event time are both now, so a gesture is a
     * DOWN, any MOVEs and an UP sent in separate calls. The event is recycled after dispatch
     * because obtain takes it from a shared pool.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the picker's spectrum is drawn
    public void pixelArtBucketFillsTheRegionInsideALineAndTheBoardSavesAndReopens() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PixelArtActivity.class).putExtra("EXTRA_SIZE", 16);
        PixelArtActivity activity = Robolectric.buildActivity(PixelArtActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CreateBoardView board = activity.createBoardView;
        // The asserts read board cell (c, r) as bitmap pixel (o + c, o + r).
        int o = board.offsetRow;
        // left and top are the screen centre of cell (0, 0); each added cell moves one cell over,
        // so left + 8 * cell is the centre of column 8.
        float cell = board.scale, left = board.targetX + cell / 2, top = board.targetY + cell / 2;
        // A pen stroke down column 8 splits the 16x16 board; the bucket, tapped left of it, fills the left part only.
        touch(board, MotionEvent.ACTION_DOWN, left + 8 * cell, top);
        // Rows 1 to 15, after the DOWN at row 0, draw all 16 cells of column 8.
        for (int row = 1; row < 16; row++) touch(board, MotionEvent.ACTION_MOVE, left + 8 * cell, top + row * cell);
        touch(board, MotionEvent.ACTION_UP, left + 8 * cell, top + 15 * cell);
        activity.findViewById(R.id.bucket).performClick();
        activity.hideClickView.performClick();
        touch(board, MotionEvent.ACTION_DOWN, left + 2 * cell, top + 3 * cell);
        touch(board, MotionEvent.ACTION_UP, left + 2 * cell, top + 3 * cell);
        int color = activity.selectedColor;
        assertEquals(color, board.pixelBitmap.getPixel(o, o + 15));
        assertEquals(color, board.pixelBitmap.getPixel(o + 8, o + 3));
        assertEquals(0, board.pixelBitmap.getPixel(o + 12, o + 3));
        // The 16 line cells plus columns 0 to 7 in each of 16 rows: 16 + 8 * 16 = 144.
        assertEquals(16 + 8 * 16, board.pixelCount);

        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.save).performClick();
        Pattern saved = (Pattern) Realm.getDefaultInstance().where(Pattern.class).equalTo("uid", activity.patternUid).findFirst();
        assertTrue(saved.getName().startsWith("pixel-"));
        assertTrue(new File(saved.getPaintPath()).length() > 0);
        assertTrue(new File(saved.getSnapshotPath()).length() > 0);

        // Reopened from its uid, the board is as saved and takes taps again.
        intent = new Intent(RuntimeEnvironment.getApplication(), PixelArtActivity.class).putExtra(Intent.EXTRA_UID, activity.patternUid);
        // Only board is swapped here; activity still names the first screen, and the quick-select
        // and palette steps below drive that screen. o and cell carry over, so the reopened board
        // must keep the same offset and scale.
        board = Robolectric.buildActivity(PixelArtActivity.class, intent).setup().get().createBoardView;
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(color, board.pixelBitmap.getPixel(o, o + 15));
        // 12.5 and 3.5 cells from the board's origin is the centre of cell (12, 3), which was
        // still empty when the board was saved.
        touch(board, MotionEvent.ACTION_DOWN, board.targetX + 12.5f * cell, board.targetY + 3.5f * cell);
        touch(board, MotionEvent.ACTION_UP, board.targetX + 12.5f * cell, board.targetY + 3.5f * cell);
        assertEquals(color, board.pixelBitmap.getPixel(o + 12, o + 3));

        // A tap on the quick-select row's next entry brings it to rest and its palette page follows.
        View row = activity.quickSelectContainer, next = ((androidx.recyclerview.widget.RecyclerView) row).getChildAt(1);
        // Taps the middle of the visible part of entry 1, with its right edge clamped to the row
        // width: left 900, right 1200 and width 1080 give x = (900 + 1080) / 2 = 990.
        float x = (next.getLeft() + Math.min(next.getRight(), row.getWidth())) / 2f;
        touch(row, MotionEvent.ACTION_DOWN, x, row.getHeight() / 2f);
        touch(row, MotionEvent.ACTION_UP, x, row.getHeight() / 2f);
        // Thirty 100 ms steps give the scroll three seconds of looper time to settle.
        for (int i = 0; i < 30; i++) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertEquals(1, activity.viewPager.getCurrentItem());
        // The custom-palette button switches the pages to the custom palettes and back.
        View custom = activity.findViewById(R.id.tool2);
        assertTrue(custom.isEnabled());
        custom.performClick();
        // The button's selected state and the flag for page 1, the page now shown, switch on
        // together.
        assertTrue(custom.isSelected() && activity.pagerAdapter.userDefined[1]);
        shadowOf(Looper.getMainLooper()).idle();
        // The next page's empty cell takes the colour picked on its spectrum, and the page left keeps its cell empty.
        View right = activity.findViewById(R.id.color_indicator_right);
        assertTrue(right.isEnabled());
        right.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.recyclerview.widget.RecyclerView pages = (androidx.recyclerview.widget.RecyclerView) activity.viewPager.getChildAt(0);
        // Page 2's circles[3] must start empty and enabled.
        View empty = ((com.ixtafen.color.color.ColorGroupLayout) pages.findViewHolderForAdapterPosition(2).itemView).circles[3];
        assertTrue(empty.isEnabled());
        empty.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        com.ixtafen.color.popup.PopupFragment popup = (com.ixtafen.color.popup.PopupFragment) activity.getFragmentManager().findFragmentByTag("popup");
        View spectrum = popup.colorPicker.spectrumView;
        // Only a DOWN is sent to the spectrum, at 80% of its width and 20% of its height.
        touch(spectrum, MotionEvent.ACTION_DOWN, spectrum.getWidth() * .8f, spectrum.getHeight() * .2f);
        View ok = popup.getView().findViewById(R.id.popup_ok);
        assertTrue(ok.isEnabled());
        ok.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Palette 2 cell 3 takes the picked colour, while palette 1 cell 3 stays 0.
        assertEquals(popup.colorPicker.getColor(), activity.customPalettes[2][3].color1);
        assertEquals(0, activity.customPalettes[1][3].color1);
        custom.performClick();
        assertFalse(custom.isSelected() || activity.pagerAdapter.userDefined[1]);
    }

    @Test
    public void freeDrawStrokeEnablesUndoAndDoneOpensSharing() {
        FreeDrawActivity activity = Robolectric.buildActivity(FreeDrawActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View canvas = activity.tintView;
        // Ten 20 px moves from a quarter of the width draw a 200 px stroke along the vertical
        // middle.
        float y = canvas.getHeight() / 2f;
        touch(canvas, MotionEvent.ACTION_DOWN, canvas.getWidth() / 4f, y);
        for (int i = 1; i <= 10; i++) touch(canvas, MotionEvent.ACTION_MOVE, canvas.getWidth() / 4f + i * 20, y);
        touch(canvas, MotionEvent.ACTION_UP, canvas.getWidth() / 4f + 200, y);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.undoItem.isEnabled());

        new FreeDrawCallbacks(activity).onMenuItemClick(new RoboMenuItem(R.id.done));
        // getNextStartedActivity gives null if the done item started nothing.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
    }
}
