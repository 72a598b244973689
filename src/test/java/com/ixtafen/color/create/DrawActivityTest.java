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

/** Issue 8: a free drawing is drawn, undone, redone and saved as a picture to colour. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawActivityTest {

    @Test
    public void strokeIsUndoneRedoneAndSavedAsAPattern() throws Exception {
        start.ProgramStart.startProviders();
        DrawActivity activity = Robolectric.buildActivity(DrawActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        DrawView view = activity.drawView;
        assertFalse(activity.undoItem.isEnabled());

        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 20 + i * 10, 20 + i * 8, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 120, 100, 0));
        ArrayDeque<?> strokes = (ArrayDeque<?>) view.history.e_3;
        assertEquals(1, strokes.size());
        assertTrue(activity.undoItem.isEnabled() && activity.doneItem.isEnabled());

        activity.onOptionsItemSelected(activity.undoItem);
        assertEquals(0, strokes.size());
        assertFalse(activity.undoItem.isEnabled());
        assertTrue(activity.redoItem.isEnabled());
        activity.onOptionsItemSelected(activity.redoItem);
        assertEquals(1, strokes.size());

        activity.onOptionsItemSelected(activity.doneItem);
        for (int i = 0; i < 1500 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Pattern saved = Realm.getDefaultInstance().where(Pattern.class).equalTo("bookId", -1).findFirst();
        assertNotNull(saved);
        assertTrue(saved.getName().startsWith("draw-"));
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }
}
