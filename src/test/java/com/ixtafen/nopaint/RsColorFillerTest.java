package com.ixtafen.nopaint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import app.paint.LookupInfo;

/** The color-by-number fill (np_fill kernel, run by the host's RenderScript stand-in). */
@RunWith(RobolectricTestRunner.class)
public class RsColorFillerTest {

    @Test
    public void tappedRegionFillsExactlyThatRegionWithItsColour() {
        // index: left half region 0x0102, right half region 0x0103 (red and green bytes)
        Bitmap index = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        index.eraseColor(0xFF010300);
        for (int y = 0; y < 2; y++) for (int x = 0; x < 2; x++) index.setPixel(x, y, 0xFF010200);
        Bitmap out = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        out.eraseColor(Color.WHITE);
        Map<Integer, LookupInfo> regions = new LinkedHashMap<>();
        regions.put(0x010200, new LookupInfo(1f, 1f, 5f, Color.RED, 1, new Rect(0, 0, 2, 2), false));
        regions.put(0x010300, new LookupInfo(3f, 1f, 5f, Color.BLUE, 2, new Rect(2, 0, 4, 2), false));
        Bitmap texture = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        texture.eraseColor(Color.WHITE);

        RsColorFiller filler = new RsColorFiller(RuntimeEnvironment.getApplication(), index, out, regions, 1,
                texture, Color.LTGRAY, false, true, Color.WHITE, null, Collections.emptyMap());
        // the regions of the selected number show the tinted texture, the others stay white
        assertEquals(Color.LTGRAY, out.getPixel(0, 0));
        assertEquals(Color.WHITE, out.getPixel(3, 1));

        assertFalse(filler.fill(3f, 0f, false)); // number 2 is not selected
        assertTrue(filler.fill(1f, 1f, false));
        for (int y = 0; y < 2; y++) {
            for (int x = 0; x < 4; x++) {
                assertEquals(x < 2 ? Color.RED : Color.WHITE, out.getPixel(x, y));
            }
        }
        assertTrue(regions.get(0x010200).getFill());
        assertFalse(filler.fill(0f, 0f, false)); // filled once only
    }
}
