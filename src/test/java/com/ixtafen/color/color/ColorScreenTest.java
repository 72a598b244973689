package com.ixtafen.color.color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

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
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import app.reactive.AbstractSubscriber;
import app.repository.RemoteSourceSelector;
import io.realm.Realm;

/** Issue 5, brush coloring: a picture of the sample catalogue (sample-house) opens in ColorActivity as the lists open it. */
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

    /** Issue 27: done on a coloured picture saves it, then opens the share screen with the saved work. */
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

    /** Taps a control as a user does (it must be enabled), then lets the screen run. */
    static void click(View control) {
        CommentActivityTest.press(control);
        idle();
    }

    /** Touches the view down at the first point of its bitmap, moves through the others, and lifts. */
    static void touch(TintView view, int[]... points) {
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
    static ActivityController<ColorActivity> open() throws Exception {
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

    static ActivityController<ColorActivity> show(Pattern pattern) {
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
