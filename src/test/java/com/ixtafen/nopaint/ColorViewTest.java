/*
 * Builds a ColorView with native graphics, links its two overlays by hand, gives it a ColorFiller
 * over a two-region index bitmap, and sends taps through onTouchEvent. The first tap lands in the
 * region of the current number. It must turn that region red, count one fill, report half progress
 * and record that region's key. The second tap lands in a region of another number and must change
 * nothing. Idling the main looper after each tap lets the view's posted work run before the
 * checks.
 */
package com.ixtafen.nopaint;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.animation.FloatSize;
import app.paint.ColorFiller;
import app.paint.LookupInfo;
import app.paint.PaintCallback;
import com.pixplicity.sharp.Sharp;

/** Color by number: a region tapped on the coloring view fills with its colour and counts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColorViewTest {

    @Test
    public void tappedRegionFillsAndProgressCountsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet().build();
        ColorView view = new ColorView(activity, attrs);
        // The overlays are constructed here rather than inflated, so the view's overlay fields and
        // the text overlay's back-reference to the view are set directly.
        ColorView.OutlineOverlay outline = new ColorView.OutlineOverlay(activity, attrs);
        ColorView.TextOverlay text = new ColorView.TextOverlay(activity, attrs);
        view.outlineOverlay = outline;
        view.textOverlay = text;
        text.colorView = view;
        // A 400x200 view over a 40x20 image is a factor of ten on both axes. This is how the tap
        // at (100, 100) lands on image point (10, 10) and the tap at (300, 100) on (30, 10).
        view.layout(0, 0, 400, 200);

        // index 40x20: left half region 0x0102 (number 1, red), right half 0x0103 (number 2, blue)
        Bitmap index = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        // Each region key is its index pixel without the alpha byte. Pixels of 0xFF010200 belong
        // to key 0x010200, and the eraseColor leaves every other pixel on key 0x010300.
        index.eraseColor(0xFF010300);
        for (int y = 0; y < 20; y++) for (int x = 0; x < 20; x++) index.setPixel(x, y, 0xFF010200);
        Bitmap out = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        out.eraseColor(Color.WHITE);
        Map<Integer, LookupInfo> regions = new LinkedHashMap<>();
        regions.put(0x010200, new LookupInfo(10f, 10f, 20f, Color.RED, 1, new Rect(0, 0, 20, 20), false));
        regions.put(0x010300, new LookupInfo(30f, 10f, 20f, Color.BLUE, 2, new Rect(20, 0, 40, 20), false));
        Bitmap texture = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        texture.eraseColor(Color.WHITE);
        ColorFiller filler = new ColorFiller(activity, index, out, regions, texture, Color.LTGRAY, false, false,
                null, Collections.emptyMap());
        List<Float> progress = new ArrayList<>();
        view.setCallback(new PaintCallback() {
            @Override public void onProgress(float rate) { progress.add(rate); }
            @Override public void onNumberPicked(int number) { }
            @Override public void onFillStart() { }
            @Override public void onNumberFilled(int number) { }
        });
        String svg = "<svg xmlns='http://www.w3.org/2000/svg' width='40' height='20'>"
                + "<path d='M20 0 L20 20' stroke='black'/></svg>";
        ColorView.setupColorView(view, Sharp.loadString(svg).getDrawable(), filler, 0,
                new FloatSize(40, 20), new FloatSize(40, 20), null, 1f);

        tap(view, 100, 100); // image point (10, 10): region 0x0102
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);

        // The checks read view.color. The tapped region's pixel must be red, while the other
        // region's stays at the white the output bitmap started with.
        assertEquals(Color.RED, view.color.getPixel(10, 10));
        assertEquals(Color.WHITE, view.color.getPixel(30, 10));
        assertEquals(1, view.getFillCount());
        // With one of two regions filled, the last reported rate is 1/2 = 0.5, compared with zero
        // tolerance.
        assertEquals(0.5f, progress.get(progress.size() - 1), 0f);
        assertEquals(Collections.singletonList(0x010200), view.getOperateOrder());

        tap(view, 300, 100); // number 2 is not the current number: nothing fills
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // An unchanged count and an unchanged pixel show that the refused tap left no trace.
        assertEquals(1, view.getFillCount());
        assertEquals(Color.WHITE, view.color.getPixel(30, 10));
    }

    private static void tap(ColorView view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make the tap; no move events come in
        // between.
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
