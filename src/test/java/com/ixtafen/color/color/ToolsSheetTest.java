package com.ixtafen.color.color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.inapp.incolor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.brush2.BrushAdapter;

/** Issue 20: the coloring screen's tools sheet, on a picture opened as ColorScreenTest opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolsSheetTest {

    /** The "tool" button opens the sheet; a locked brush tapped there shows its unlock and stays unselected. */
    @Test
    public void toolsSheetOpensAndALockedBrushStaysLockedForAFreeUser() throws Exception {
        Color2Fragment fragment = ColorScreenTest.open().get().colorFragment;
        fragment.getView().findViewById(R.id.tool).performClick();
        ColorScreenTest.idle();
        assertTrue(fragment.toolDialog.isShowing());
        RecyclerView brushes = fragment.toolDialog.findViewById(R.id.recyclerView);
        BrushAdapter adapter = (BrushAdapter) brushes.getAdapter();
        int selected = adapter.selectedIndex, locked = 0;
        while (!adapter.items.get(locked).locked) locked++;
        brushes.scrollToPosition(locked);
        ColorScreenTest.idle();
        brushes.findViewHolderForAdapterPosition(locked).itemView.performClick();
        ColorScreenTest.idle();

        assertEquals(View.VISIBLE, fragment.brushSheetView.getVisibility());
        assertEquals(View.VISIBLE, fragment.watchAdButton.getVisibility());
        assertEquals(View.GONE, fragment.brushSheetView.findViewById(R.id.button).getVisibility());
        assertEquals(selected, adapter.selectedIndex);
        assertTrue(adapter.items.get(locked).locked);
    }
}
