package com.ixtafen.color.color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.inapp.incolor.R;
import com.ixtafen.color.CommentActivityTest;
import com.ixtafen.color.data.Pattern;
import com.ixtafen.color.data.source.remote.RemoteDataSource;
import com.ixtafen.color.share.ShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import app.reactive.AbstractSubscriber;
import app.repository.RemoteSourceSelector;
import io.realm.Realm;

/** Brush coloring: a picture of the sample catalogue (sample-house) opens in ColorActivity as the lists open it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColorScreenTest {

    @Test
    public void regionFillsBrushStaysInItsRegionUndoRedoAndSaveStoresTheWork() throws Exception {
        ActivityController<ColorActivity> first = open();
        Color2Fragment fragment = first.get().colorFragment;
        TintView view = fragment.tintView;
        int w = view.indexBitmap.getWidth(), h = view.indexBitmap.getHeight();
        int[] ground = {w / 2, h * 9 / 10}, sky = {w / 10, h / 10}, wall = {w / 2, h * 7 / 10};
        // Bucket: a tap fills the region with the picked colour.
        touch(view, sky);
        int filled = view.fillBitmap.getPixel(sky[0], sky[1]);
        assertEquals(view.color, filled);

        // Brush: a stroke across the ground and up into the wall paints the ground only.
        fragment.toolController.selectBrush(1);
        int before = view.fillBitmap.getPixel(ground[0], ground[1]);
        int wallBefore = view.fillBitmap.getPixel(wall[0], wall[1]);
        touch(view, new int[]{w / 4, ground[1]}, new int[]{w * 3 / 4, ground[1]}, wall);
        int painted = view.fillBitmap.getPixel(ground[0], ground[1]);
        assertNotEquals(before, painted);
        assertEquals(wallBefore, view.fillBitmap.getPixel(wall[0], wall[1]));
        click(fragment.undo);
        assertEquals(before, view.fillBitmap.getPixel(ground[0], ground[1]));
        click(fragment.redo);
        assertEquals(painted, view.fillBitmap.getPixel(ground[0], ground[1]));

        // Save: the work is stored with its snapshot and its paint, the screen is usable again, Back
        // leaves it, and reopening it shows the fill.
        click(fragment.getView().findViewById(R.id.save));
        for (int i = 0; i < 100 && fragment.saving; i++) idle();
        assertTrue(!fragment.saving && view.isEnabled());
        Pattern saved = Realm.getDefaultInstance().where(Pattern.class).equalTo("name", "sample-house").findFirst();
        assertTrue(new File(saved.getSnapshotPath()).length() > 0);
        assertTrue(new File(saved.getPaintPath()).length() > 0);
        click(fragment.getView().findViewById(R.id.back));
        assertTrue(first.get().isFinishing());
        first.pause().stop().destroy();
        TintView reopened = show(saved).get().colorFragment.tintView;
        assertEquals(filled, reopened.fillBitmap.getPixel(sky[0], sky[1]));
    }

    /** A brush stroke alone makes Undo pressable, and Undo removes it. */
    @Test
    public void undoIsPressableAfterABrushStroke() throws Exception {
        Color2Fragment fragment = open().get().colorFragment;
        TintView view = fragment.tintView;
        int w = view.indexBitmap.getWidth(), h = view.indexBitmap.getHeight(), y = h * 9 / 10;
        fragment.toolController.selectBrush(1);
        int before = view.fillBitmap.getPixel(w / 2, y);
        touch(view, new int[]{w / 4, y}, new int[]{w * 3 / 4, y}, new int[]{w / 2, h * 7 / 10});
        assertNotEquals(before, view.fillBitmap.getPixel(w / 2, y));
        click(fragment.undo);
        assertEquals(before, view.fillBitmap.getPixel(w / 2, y));
    }

    /** With two custom palettes, a colour picked for an empty cell of the first one's page goes into that cell. */
    @Test
    public void emptyCustomCellTakesThePickedColour() throws Exception {
        android.content.SharedPreferences.Editor palettes = org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("customColors2", 0).edit().putInt("count", 2);
        for (int i = 0; i < 2; i++) palettes.putInt("palette_" + i + "_size", 10).putInt("palette_" + i + "_0", Color.BLUE).putString("name_" + i, "Mine" + i);
        palettes.commit();
        Color2Fragment fragment = open().get().colorFragment;
        while (fragment.viewPager.getCurrentItem() != 1) click(fragment.getView().findViewById(fragment.viewPager.getCurrentItem() > 1 ? R.id.previous : R.id.next));
        RecyclerView pages = (RecyclerView) fragment.viewPager.getChildAt(0);
        click(((ColorGroupLayout) pages.findViewHolderForAdapterPosition(1).itemView).circles[1]);
        com.ixtafen.color.popup.PopupFragment popup = (com.ixtafen.color.popup.PopupFragment) fragment.getFragmentManager().findFragmentByTag("popup");
        View spectrum = popup.colorPicker.spectrumView;
        spectrum.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, spectrum.getWidth() - 1, 1, 0));
        click(popup.getView().findViewById(R.id.popup_ok));
        int picked = popup.colorPicker.getColor();
        assertEquals(picked, fragment.customPalettes[0][1].color1);
        for (int g = 2; g < fragment.paletteAdapter.getItemCount(); g++) assertNotEquals(picked, fragment.paletteAdapter.getGroup(g)[1].color1); // no other palette took it
    }

    /** Done on a coloured picture saves it, then opens the share screen with the saved work. */
    @Test
    public void doneSavesTheColouredPictureAndOpensTheShareScreen() throws Exception {
        ColorActivity activity = open().get();
        Color2Fragment fragment = activity.colorFragment;
        TintView view = fragment.tintView;
        touch(view, new int[]{view.indexBitmap.getWidth() / 10, view.indexBitmap.getHeight() / 10});
        click(fragment.done);
        for (int i = 0; i < 100 && fragment.saving; i++) idle();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        String paint = ((Pattern) share.getParcelableExtra("extra_key")).getPaintPath();
        assertEquals(Realm.getDefaultInstance().where(Pattern.class).equalTo("name", "sample-house").findFirst().getPaintPath(), paint);
        assertTrue(new File(paint).length() > 0);
    }

    /** Back on the exit dialog leaves the screen as Cancel does: Back asks again, and Save and Done work. */
    @Test
    public void backOnTheExitDialogLeavesTheScreenUsable() throws Exception {
        ColorActivity activity = open().get();
        Color2Fragment fragment = activity.colorFragment;
        touch(fragment.tintView, new int[]{fragment.tintView.indexBitmap.getWidth() / 10, fragment.tintView.indexBitmap.getHeight() / 10});
        activity.onBackPressed();
        for (int i = 0; i < 2; i++) { // the first dialog from the system Back, the second from the back control
            Dialog exit = ShadowDialog.getLatestDialog();
            assertTrue(exit.isShowing());
            exit.onBackPressed();
            idle();
            assertTrue(!exit.isShowing() && !activity.isFinishing());
            if (i == 0) click(fragment.getView().findViewById(R.id.back));
        }
        click(fragment.getView().findViewById(R.id.save));
        CommentActivityTest.waitFor(() -> !fragment.saving && !fragment.tintView.hasUnsavedChanges());
        click(fragment.done);
        assertEquals(ShareActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** After the screen is recreated (a rotation), Back with a fresh stroke still asks before leaving. */
    @Test
    public void backAfterRecreateStillAsksBeforeLeaving() throws Exception {
        ColorActivity activity = open().recreate().get();
        Color2Fragment fragment = (Color2Fragment) activity.getFragmentManager().findFragmentById(R.id.container);
        for (int i = 0; i < 100 && !fragment.canEdit; i++) idle();
        touch(fragment.tintView, new int[]{fragment.tintView.indexBitmap.getWidth() / 10, fragment.tintView.indexBitmap.getHeight() / 10});
        activity.onBackPressed();
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing() && !activity.isFinishing());
    }

    /** Fit hides the palette and tools; the Palette word shown in their place brings them back. */
    @Test
    public void fitHidesTheWorkbenchAndPaletteBringsItBack() throws Exception {
        Color2Fragment fragment = open().visible().get().colorFragment;
        click(fragment.zoom);
        assertTrue(!fragment.workbench.isShown());
        click(com.ixtafen.color.create.EditActivityTest.onScreen(fragment.zoom2));
        assertTrue(fragment.workbench.isShown() && !fragment.miniWorkbench.isShown());
    }

    /** The outline overlay draws the lines on the painting, at the fitted size and after a pinch. */
    @Test
    public void outlineFollowsThePaintingsFitAndZoom() throws Exception {
        Color2Fragment fragment = open().get().colorFragment;
        TintView view = fragment.tintView;
        OutlineOverlay overlay = fragment.outlineOverlay;
        Bitmap lines = overlay.getCover();
        int x = lines.getWidth() / 2, y = lines.getHeight() / 2;
        while (Color.alpha(lines.getPixel(x, y)) < 128) y++; // the door's top, in painting pixels
        float[] at = {x + .5f, y + .5f};
        view.getImageMatrix().mapPoints(at);
        assertLineAt(view, overlay, x, y);
        float fitted = view.getCurrentScale();
        long t = SystemClock.uptimeMillis();
        float[][] from = {{at[0] - 20, at[1]}, {at[0] + 20, at[1]}}, to = {{at[0] - 60, at[1]}, {at[0] + 60, at[1]}};
        view.dispatchTouchEvent(pinch(t, MotionEvent.ACTION_DOWN, from[0]));
        view.dispatchTouchEvent(pinch(t, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, from));
        for (int i = 1; i <= 4; i++) {
            float[][] step = new float[2][];
            for (int f = 0; f < 2; f++) step[f] = new float[]{from[f][0] + (to[f][0] - from[f][0]) * i / 4, at[1]};
            view.dispatchTouchEvent(pinch(t + 20 * i, MotionEvent.ACTION_MOVE, step));
        }
        view.dispatchTouchEvent(pinch(t + 100, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, to));
        view.dispatchTouchEvent(pinch(t + 120, MotionEvent.ACTION_UP, to[0]));
        idle();
        assertTrue(view.getCurrentScale() > fitted * 1.5f);
        assertLineAt(view, overlay, x, y);
    }

    /** The overlay has the painting's matrix, and drawn as the screen shows it, it has a line where the painting's pixel (x, y) lies and none a little below. */
    static void assertLineAt(TintView view, OutlineOverlay overlay, int x, int y) {
        assertEquals(view.getImageMatrix(), overlay.getImageMatrix());
        Bitmap shown = Bitmap.createBitmap(overlay.getWidth(), overlay.getHeight(), Bitmap.Config.ARGB_8888);
        overlay.draw(new Canvas(shown));
        float[] p = {x + .5f, y + .5f, x + .5f, y + 12.5f};
        view.getImageMatrix().mapPoints(p);
        assertTrue(Color.alpha(shown.getPixel((int) p[0], (int) p[1])) > 0);
        assertEquals(0, Color.alpha(shown.getPixel((int) p[2], (int) p[3])));
    }

    /** One event of a two-finger gesture at the given points (the first alone for DOWN and UP). */
    static MotionEvent pinch(long t, int action, float[]... points) {
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[points.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[points.length];
        for (int i = 0; i < points.length; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = points[i][0];
            coords[i].y = points[i][1];
        }
        return MotionEvent.obtain(t, t, action, points.length, ids, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** Taps a control as a user does (it must be enabled), then lets the screen run. */
    static void click(View control) {
        CommentActivityTest.press(control);
        idle();
    }

    /** Touches the view down at the first point of its bitmap, moves through the others, and lifts. */
    public static void touch(TintView view, int[]... points) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            float[] p = {points[i][0] + .5f, points[i][1] + .5f};
            view.getImageMatrix().mapPoints(p);
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, action, p[0], p[1], 0));
            if (i == points.length - 1) view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i + 20, MotionEvent.ACTION_UP, p[0], p[1], 0));
        }
        for (int i = 0; i < 5; i++) idle();
    }
    /** Syncs the catalogue, then opens its picture the way the home list's click does. */
    public static ActivityController<ColorActivity> open() throws Exception {
        Method providers = Class.forName("start.ProgramStart").getDeclaredMethod("startProviders");
        providers.setAccessible(true);
        providers.invoke(null);
        // The catalogue source keeps its first sync for the process; each test starts with an empty
        // store, so each syncs anew.
        java.lang.reflect.Field instance = RemoteDataSource.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
        RemoteSourceSelector.getInstance().getAll().subscribe(new AbstractSubscriber<Object>() {
            @Override public void onNext(Object o) { }
            @Override public void onError(Throwable e) { throw new AssertionError(e); }
            @Override public void onCompleted() { }
        });
        return show(Realm.getDefaultInstance().where(Pattern.class).equalTo("name", "sample-house").findFirst());
    }

    public static ActivityController<ColorActivity> show(Pattern pattern) {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        ColorActivity.show(list, Realm.getDefaultInstance().copyFromRealm(pattern));
        Intent intent = shadowOf(list).getNextStartedActivity();
        ActivityController<ColorActivity> controller = Robolectric.buildActivity(ColorActivity.class, intent).setup();
        for (int i = 0; i < 100 && !controller.get().colorFragment.canEdit; i++) idle();
        return controller;
    }

    public static void idle() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        try {
            Thread.sleep(50); // the screen's own worker threads run meanwhile
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
