package com.ixtafen.colorbynumber;

import static com.ixtafen.color.CommentActivityTest.press;
import static com.ixtafen.color.color.ColorScreenTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.inapp.incolor.R;
import com.ixtafen.nopaint.ColorView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Method;

import app.paint.LookupInfo;
import io.realm.Realm;

/**
 * Color by number: a picture of the bundled catalogue (sample-circle: three regions, one
 * per number), opened from the main screen's color-by-number page, downloaded from the local server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColorByNumberScreenTest {

    @Test
    public void tappedRegionFillsWithTheSelectedNumberAndProgressCounts() throws Exception {
        ColorByNumberActivity_ screen = open().get();
        LookupInfo region = tapNumber(screen, 1);
        ColorView view = screen.colorView.colorView;
        assertEquals(1, view.getFillCount());
        assertEquals(region.getColor(), view.color.getPixel((int) region.getX(), (int) region.getY()));
        assertEquals("33%", ((TextView) screen.findViewById(R.id.percent)).getText().toString());
    }

    @Test
    public void savedWorkReopensWithItsFills() throws Exception {
        ActivityController<ColorByNumberActivity_> first = open();
        LookupInfo region = tapNumber(first.get(), 1);
        first.get().onBackPressed(); // back saves a modified work, then closes the screen
        for (int i = 0; i < 100 && !first.get().isFinishing(); i++) idle();
        idle();
        Work work = Realm.getDefaultInstance().where(Work.class).equalTo("name", "sample-circle").findFirst();
        assertTrue(new File(work.getSnapshotPath()).length() > 0);
        first.pause().stop().destroy();

        ColorView view = open().get().colorView.colorView;
        assertEquals(1, view.getFillCount());
        assertEquals(region.getColor(), view.color.getPixel((int) region.getX(), (int) region.getY()));
    }

    @Test
    public void hintPointsAtARegionOfTheSelectedNumber() throws Exception {
        ColorByNumberActivity_ screen = open().get();
        screen.findViewById(R.id.hint_text).performClick();
        idle();
        ColorView view = screen.colorView.colorView;
        assertEquals(1, view.lookupInfos.get(view.getCurrentKey()).getNumber());
        assertEquals("2", screen.hintCount.getText().toString());
    }

    @Test
    public void fillingEveryRegionCompletesThePicture() throws Exception {
        ColorByNumberActivity_ screen = open().get();
        // Each completed number moves the palette on to the next one.
        for (int number = 1; number <= 3; number++) tapNumber(screen, number);
        assertEquals(3, screen.colorView.colorView.getFillCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.done).getVisibility());
    }

    /** The texture colour chosen in the texture dialog is the one the picture shows after it is reopened; also a locked one unlocked by the video. */
    @Test
    public void chosenTextureColorStaysAfterReopening() throws Exception {
        ActivityController<ColorByNumberActivity_> first = open();
        ColorView view = first.get().colorView.colorView;
        LookupInfo region = null; // an empty region of the current number shows the tinted texture
        for (LookupInfo info : view.lookupInfos.values()) if (info.getNumber() == view.getCurrentNumber()) region = info;
        int before = view.color.getPixel((int) region.getX(), (int) region.getY());
        press(first.get().findViewById(R.id.btn_texture));
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        press(((RecyclerView) dialog.findViewById(R.id.rv_texture_color)).findViewHolderForAdapterPosition(1).itemView);
        press(dialog.findViewById(R.id.confirm));
        idle();
        int free = view.color.getPixel((int) region.getX(), (int) region.getY());
        assertNotEquals(before, free);
        // A locked colour confirmed with the rewarded video shows at once, and after reopening.
        com.ixtafen.color.CommentActivityTest.waitFor(() -> ads.AdManager.hasVideoAd("pause"));
        press(first.get().findViewById(R.id.btn_texture));
        idle();
        dialog = ShadowDialog.getLatestDialog();
        press(((RecyclerView) dialog.findViewById(R.id.rv_texture_color)).findViewHolderForAdapterPosition(2).itemView);
        press(dialog.findViewById(R.id.confirm));
        idle();
        int chosen = view.color.getPixel((int) region.getX(), (int) region.getY());
        assertNotEquals(free, chosen);
        first.get().onBackPressed();
        idle();
        first.pause().stop().destroy();

        view = open().get().colorView.colorView;
        assertEquals(chosen, view.color.getPixel((int) region.getX(), (int) region.getY()));
    }

    /** The texture dialog's sample leaves the matrix of the canvas it draws on as it was. */
    @Test
    public void textureSampleLeavesTheCanvasMatrixAsItWas() throws Exception {
        ColorByNumberActivity_ screen = open().get();
        press(screen.findViewById(R.id.btn_texture));
        idle();
        ImageView sample = ShadowDialog.getLatestDialog().findViewById(R.id.img_correspond);
        Canvas canvas = new Canvas(Bitmap.createBitmap(sample.getWidth(), sample.getHeight(), Bitmap.Config.ARGB_8888));
        sample.getDrawable().draw(canvas);
        assertTrue(canvas.getMatrix().isIdentity());
    }

    /** Opens the catalogue's first picture from the main screen's color-by-number page, and waits until it is loaded. */
    public static ActivityController<ColorByNumberActivity_> open() throws Exception {
        return open(ColorByNumberTabTest.openPicture());
    }

    /** The screen a tapped picture starts, once loaded. */
    static ActivityController<ColorByNumberActivity_> open(android.content.Intent picture) {
        ActivityController<ColorByNumberActivity_> controller = Robolectric.buildActivity(ColorByNumberActivity_.class, picture).setup();
        for (int i = 0; i < 100 && !controller.get().colorView.getInited(); i++) idle();
        idle();
        return controller;
    }

    /** A new process: the providers start, and the catalogue source (read once a process) is gone. */
    static void newProcess() throws Exception {
        Method providers = Class.forName("start.ProgramStart").getDeclaredMethod("startProviders");
        providers.setAccessible(true);
        providers.invoke(null);
        // Each test starts with an empty store.
        java.lang.reflect.Field instance = ColorByNumberDataSource.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Taps the label point of the first unfilled region of the number, on screen. */
    public static LookupInfo tapNumber(ColorByNumberActivity_ screen, int number) {
        ColorView view = screen.colorView.colorView;
        assertEquals(number, view.getCurrentNumber());
        LookupInfo region = null;
        for (LookupInfo info : view.lookupInfos.values()) {
            if (info.getNumber() == number && !info.getFill()) region = info;
        }
        assertNotNull(region);
        float[] point = {region.getX(), region.getY()};
        view.getImageMatrix().mapPoints(point);
        long t = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, point[0], point[1], 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, point[0], point[1], 0));
        idle();
        return region;
    }
}
