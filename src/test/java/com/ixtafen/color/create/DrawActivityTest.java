/*
 * Each test starts the app's providers, builds and shows DrawActivity, and idles the main looper
 * before sending synthetic touch sequences to its DrawView. The checks read four things: the deque
 * under history.e_3, the enabled state of the undo, redo and done menu items, the pixels of the
 * grid layer or the drawing bitmap, and the Pattern stored in Realm. The first test walks one
 * stroke through undo, redo, the guide dialog and saving. The second shows that a bare tap after
 * undoing everything adds nothing.
 */
package com.ixtafen.color.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.ixtafen.color.data.Pattern;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayDeque;

/** A free drawing is drawn, undone, redone and saved as a picture to colour. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawActivityTest {

    @Test
    public void strokeIsUndoneRedoneAndSavedAsAPattern() throws Exception {
        // Providers are started before the activity is built, as in the other test here.
        start.ProgramStart.startProviders();
        DrawActivity activity = Robolectric.buildActivity(DrawActivity.class).setup().visible().get();
        // Runs the work that setup posted to the main looper, so the view is ready before any
        // touch reaches it.
        shadowOf(Looper.getMainLooper()).idle();
        DrawView view = activity.drawView;
        // With no stroke drawn yet, undo starts disabled.
        assertFalse(activity.undoItem.isEnabled());

        // Eleven points from (20,20) step by (10,8) to (120,100), where the UP lands, giving one
        // stroke with real movement.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 20 + i * 10, 20 + i * 8, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 120, 100, 0));
        // The deque's size is the stroke count the test checks after each step. It is the same
        // object throughout, so later asserts see undo and redo change it in place.
        ArrayDeque<?> strokes = (ArrayDeque<?>) view.history.e_3;
        assertEquals(1, strokes.size());
        assertTrue(activity.undoItem.isEnabled() && activity.doneItem.isEnabled());

        // Menu actions are driven through onOptionsItemSelected with the activity's own items, not
        // through a toolbar click.
        activity.onOptionsItemSelected(activity.undoItem);
        assertEquals(0, strokes.size());
        assertFalse(activity.undoItem.isEnabled());
        // Undo empties the deque and turns undo off, while redo turns on.
        assertTrue(activity.redoItem.isEnabled());
        activity.onOptionsItemSelected(activity.redoItem);
        assertEquals(1, strokes.size());

        // The guide's density bar dragged end to end draws the grid of the most lines.
        android.view.View options = activity.findViewById(com.inapp.incolor.R.id.options);
        assertTrue(options.isEnabled());
        // The options control opens the guide dialog, and the grid choice in it enables the
        // density bar.
        options.performClick();
        android.app.Dialog guide = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        guide.findViewById(com.inapp.incolor.R.id.grid).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.SeekBar density = guide.findViewById(com.inapp.incolor.R.id.seek_bar2);
        assertTrue(density.isEnabled());
        float y = density.getHeight() / 2f;
        // One MOVE from x 0 to the full width drags the bar to its maximum, which must map to the
        // last index of GRID_COUNTS[0].
        density.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_DOWN, 0, y, 0));
        density.dispatchTouchEvent(MotionEvent.obtain(t, t + 210, MotionEvent.ACTION_MOVE, density.getWidth(), y, 0));
        density.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, density.getWidth(), y, 0));
        assertEquals(DrawView.GRID_COUNTS[0].length - 1, view.getGridDensity());
        // Its first line lies within two gaps of 28 lines (12 lines, the least, would lie beyond).
        int gap = view.gridLayers[0].getWidth() / 28, lit = 0;
        // Sums the alpha along row gap/2 over the first two gaps. For example, a 560 pixel wide
        // layer gives a gap of 20, so the scan covers x 0 to 39 at y 10.
        for (int x = 0; x < 2 * gap; x++) lit += android.graphics.Color.alpha(view.gridLayers[0].getPixel(x, gap / 2));
        assertTrue(lit > 0);
        guide.dismiss();

        activity.onOptionsItemSelected(activity.doneItem);
        // Saving runs off the main thread, so this polls for finishing for up to 1500 × 20 ms,
        // which is 30 seconds.
        for (int i = 0; i < 1500 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The saved drawing is looked up by bookId -1, and its name must carry the "draw-" prefix.
        Pattern saved = Realm.getDefaultInstance().where(Pattern.class).equalTo("bookId", -1).findFirst();
        assertNotNull(saved);
        assertTrue(saved.getName().startsWith("draw-"));
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }

    /** A tap after undoing every stroke adds no stroke back and leaves undo off. */
    @Test
    public void tapAfterUndoAddsNoStroke() throws Exception {
        start.ProgramStart.startProviders();
        DrawActivity activity = Robolectric.buildActivity(DrawActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        DrawView view = activity.drawView;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 20 + i * 10, 20 + i * 8, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 120, 100, 0));
        assertTrue(activity.undoItem.isEnabled());
        activity.onOptionsItemSelected(activity.undoItem);
        assertFalse(activity.undoItem.isEnabled());

        // A DOWN and UP at the same point, 50 ms apart, with no MOVE between them.
        view.dispatchTouchEvent(MotionEvent.obtain(t + 500, t + 500, MotionEvent.ACTION_DOWN, 60, 60, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t + 500, t + 550, MotionEvent.ACTION_UP, 60, 60, 0));
        assertEquals(0, ((ArrayDeque<?>) view.history.e_3).size());
        // The tap must leave done disabled as well as undo, just as on an empty drawing.
        assertFalse(activity.undoItem.isEnabled() || activity.doneItem.isEnabled());
        // Nothing of the undone stroke comes back onto the drawing.
        android.graphics.Bitmap drawing = view.getBitmap();
        int[] pixels = new int[drawing.getWidth() * drawing.getHeight()];
        drawing.getPixels(pixels, 0, drawing.getWidth(), 0, 0, drawing.getWidth(), drawing.getHeight());
        // Every pixel must be fully transparent, so no trace of the undone stroke may be redrawn
        // by the tap.
        for (int p : pixels) assertEquals(0, android.graphics.Color.alpha(p));
    }
}
