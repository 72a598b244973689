package com.ixtafen.color.color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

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
        ColorScreenTest.click(fragment.getView().findViewById(R.id.tool));
        assertTrue(fragment.toolDialog.isShowing());
        RecyclerView brushes = fragment.toolDialog.findViewById(R.id.recyclerView);
        BrushAdapter adapter = (BrushAdapter) brushes.getAdapter();
        int selected = adapter.selectedIndex, locked = 0;
        while (!adapter.items.get(locked).locked) locked++;
        brushes.scrollToPosition(locked);
        ColorScreenTest.idle();
        ColorScreenTest.click(brushes.findViewHolderForAdapterPosition(locked).itemView);

        assertEquals(View.VISIBLE, fragment.brushSheetView.getVisibility());
        assertEquals(View.VISIBLE, fragment.watchAdButton.getVisibility());
        assertEquals(View.GONE, fragment.brushSheetView.findViewById(R.id.button).getVisibility());
        assertEquals(selected, adapter.selectedIndex);
        assertTrue(adapter.items.get(locked).locked);
    }

    /** Issue 27: on a phone the strip's locked gradient opens the sheet on its own page, not on Bucket "In use". */
    @Test
    public void theStripsLockedGradientOpensItsOwnSheetPage() throws Exception {
        Color2Fragment fragment = ColorScreenTest.open().get().colorFragment;
        int gradient = 0;
        while (fragment.toolsAdapter.tools.get(gradient).nameRes != R.string.gradient_fill) gradient++;
        ColorScreenTest.click(fragment.toolsContainer.findViewHolderForAdapterPosition(gradient).itemView);

        assertTrue(fragment.toolDialog.isShowing());
        TextView name = fragment.brushSheetView.findViewById(R.id.brush_name);
        assertEquals(fragment.getString(R.string.gradient_fill), name.getText().toString());
        assertEquals(View.VISIBLE, fragment.watchAdButton.getVisibility());
    }
}
