/*
 * Tests of the palette browser ColorGroupActivity and the palette editor PaletteActivity. The
 * browser is opened on a page from the I, J and K extras, and its rows are tapped. A locked
 * palette opens a dialog, while a free one finishes the screen with its place. Each editor test
 * renames or recolours a palette and saves through PaletteSaveListener, and the result intent must
 * carry the new name and the colours. One test feeds the editor's result back to the browser to
 * check that a modified custom palette keeps its colours.
 */
package com.ixtafen.color.color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.widget.EditText;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import coloring.ColorPageHolder;

import com.inapp.incolor.R;
import com.ixtafen.color.PaletteActivity;
import com.ixtafen.color.PaletteSaveListener;
import com.ixtafen.color.CommentActivityTest;
import com.ixtafen.color.UserSession;

/** The palette browser lists the palettes of a tab; a locked one asks for the unlock, a free one is returned to the coloring screen. */
@RunWith(RobolectricTestRunner.class)
public class ColorGroupActivityTest {

    @Test
    public void lockedPaletteAsksForUnlockAndFreeOneIsReturned() {
        // InitialTabRunnable posts itself until the page is laid out: frames come at once here, as on a device between two posts.
        ShadowChoreographer.setFrameDelay(Duration.ZERO);
        // A free user: the session is shared by the tests of this run, and one of them subscribes.
        UserSession.getInstance(RuntimeEnvironment.getApplication()).setSubscribe(false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ColorGroupActivity.class)
                .putExtra("I", 4).putExtra("J", 0).putExtra("K", -1).putExtra("EXTRA_UNLOCK_COLORS", "");
        ColorGroupActivity activity = Robolectric.buildActivity(ColorGroupActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView pages = (RecyclerView) activity.viewPager.getChildAt(0);
        RecyclerView textures = ((ColorPageHolder) pages.findViewHolderForAdapterPosition(4)).recyclerView;
        // Row 0 offers the subscription, row 1 is the free first texture palette, row 2 the locked second.
        assertEquals(activity.textureColors.length + 1, textures.getAdapter().getItemCount());

        // Row 2 is locked: it opens a dialog and leaves the screen open.
        textures.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertFalse(activity.isFinishing());

        // Row 1 is free: the screen finishes with RESULT_OK and the page and palette it was opened
        // on.
        textures.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(4, result.getIntExtra("I", -1));
        assertEquals(0, result.getIntExtra("J", -1));
    }

    @Test
    public void renamedOwnPaletteIsReturnedWithItsColours() {
        // Ten slots, the first three set; the result must carry blue at index 2.
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE, 0, 0, 0, 0, 0, 0, 0};
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaletteActivity.class)
                .putExtra("colors", colors).putExtra("name", "Mine").putExtra("modifyIndex", 0);
        PaletteActivity activity = Robolectric.buildActivity(PaletteActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.name)).setText("Sea");
        // Renaming alone enables the done item.
        assertTrue(activity.doneItem.isEnabled());

        // The save listener is called directly with the done item instead of going through the
        // options menu.
        new PaletteSaveListener(activity).onMenuItemClick(activity.doneItem);
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("Sea", result.getStringExtra("name"));
        assertEquals(Color.BLUE, result.getIntArrayExtra("colors")[2]);
        assertEquals(0, result.getIntExtra("modifyIndex", -1));
    }

    /** Modify on a custom palette keeps its colours until the user picks one, also after a tap on a cell. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void modifiedPaletteKeepsItsColours() {
        int first = Color.parseColor("#B23535"), second = Color.parseColor("#3567B2");
        // A single stored custom palette of size 10 named Mine, with only its first two colours
        // set.
        RuntimeEnvironment.getApplication().getSharedPreferences("customColors2", 0).edit().putInt("count", 1)
                .putInt("palette_0_size", 10).putInt("palette_0_0", first).putInt("palette_0_1", second).putString("name_0", "Mine").commit();
        ShadowChoreographer.setFrameDelay(Duration.ZERO);
        UserSession.getInstance(RuntimeEnvironment.getApplication()).setSubscribe(false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ColorGroupActivity.class).putExtra("I", 0).putExtra("J", -1)
                .putExtra("K", -1).putExtra("EXTRA_UNLOCK_COLORS", "").putExtra("RECENT_COLORS", new app.brush2.ColorItem[0]);
        ColorGroupActivity groups = Robolectric.buildActivity(ColorGroupActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Page 0 holds the custom palettes.
        RecyclerView custom = ((ColorPageHolder) ((RecyclerView) groups.viewPager.getChildAt(0)).findViewHolderForAdapterPosition(0)).recyclerView;
        // Row 0 offers the subscription, row 1 adds a palette, row 2 holds the recent colours, row 3 the palette.
        CommentActivityTest.press(custom.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.more));
        // Modify opens the editor for a result, and the editor is built from that request's
        // intent.
        CommentActivityTest.press(ShadowDialog.getLatestDialog().findViewById(R.id.modify));
        Intent modify = shadowOf(groups).getNextStartedActivityForResult().intent;
        PaletteActivity editor = Robolectric.buildActivity(PaletteActivity.class, modify).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CommentActivityTest.press(((ColorGroupLayout) editor.findViewById(R.id.color_group)).circles[1]);
        ((EditText) editor.findViewById(R.id.name)).setText("Dusk");
        assertTrue(editor.doneItem.isEnabled());

        new PaletteSaveListener(editor).onMenuItemClick(editor.doneItem);
        // The editor's result is handed back to the browser as the answer to the modify request.
        shadowOf(groups).receiveResult(modify, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        // Both stored colours must survive the cell tap and the rename.
        assertEquals(first, groups.palettes[2][0].color1);
        assertEquals(second, groups.palettes[2][1].color1);
    }

    /** A new palette (as the browser's add cell opens it) keeps the colour picked on the spectrum. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void spectrumColourIsSavedInTheNewPalette() {
        // visible() gives the spectrum a real size, so its width can be used for the touch.
        PaletteActivity activity = Robolectric.buildActivity(PaletteActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((ColorGroupLayout) activity.findViewById(R.id.color_group)).circles[0].performClick();
        com.ixtafen.widget.ColorSpectrumView spectrum = activity.findViewById(R.id.colorSpectrum);
        // A single down event at the spectrum's right edge, one pixel from the top.
        spectrum.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, spectrum.getWidth() - 1, 1, 0));
        assertTrue(activity.doneItem.isEnabled());

        new PaletteSaveListener(activity).onMenuItemClick(activity.doneItem);
        int saved = shadowOf(activity).getResultIntent().getIntArrayExtra("colors")[0];
        assertEquals(spectrum.getPickColor(), saved);
        // The picked colour is opaque, with red above 200 and blue below 50.
        assertTrue(Color.alpha(saved) == 255 && Color.red(saved) > 200 && Color.blue(saved) < 50);
    }
}
