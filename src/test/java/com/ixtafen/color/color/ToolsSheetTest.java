package com.ixtafen.color.color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.inapp.incolor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.brush2.BrushAdapter;
import app.brush2.ToolItem;
import org.robolectric.Shadows;

/** The coloring screen's tools sheet, on a picture opened as ColorScreenTest opens it. */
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

    /** On a phone the strip's locked gradient opens the sheet on its own page, not on Bucket "In use"; its video unlocks it on the strip. */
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

        // After the video the gradient is the tool, and a strip tap picks it with the sheet closed.
        org.robolectric.Robolectric.buildActivity(com.ixtafen.color.MainActivity.class).setup(); // the main screen starts the ad layer
        com.ixtafen.color.CommentActivityTest.waitFor(() -> ads.AdManager.hasVideoAd("pause"));
        ColorScreenTest.click(fragment.watchAdButton);
        assertFalse(fragment.toolDialog.isShowing());
        ColorScreenTest.click(fragment.toolsContainer.findViewHolderForAdapterPosition(gradient).itemView);
        assertFalse(fragment.toolDialog.isShowing());
        assertEquals(-2, fragment.selectedBrushId);
    }

    /** A second tap on the selected pencil on the strip toggles it off: unselected, its size bar hidden. */
    @Test
    public void tappingTheSelectedStripToolAgainTogglesItOff() throws Exception {
        Color2Fragment fragment = ColorScreenTest.open().get().colorFragment;
        int pencil = 0;
        while (fragment.toolsAdapter.tools.get(pencil).toolId != 2) pencil++;
        View item = fragment.toolsContainer.findViewHolderForAdapterPosition(pencil).itemView;
        ColorScreenTest.click(item);
        assertTrue(item.isSelected());
        ColorScreenTest.click(item);

        assertFalse(item.isSelected());
        assertEquals(View.GONE, item.findViewById(R.id.size).getVisibility());
    }

    /** A tool picked in the sheet is the screen's tool after it closes (and after DONE); scrolled off the strip, it shows beside it. */
    @Test
    public void closingTheSheetKeepsThePickedToolAndTheStripShowsItOnceScrolledAway() throws Exception {
        Color2Fragment fragment = ColorScreenTest.open().get().colorFragment;
        ColorScreenTest.click(fragment.getView().findViewById(R.id.tool));
        RecyclerView brushes = fragment.toolDialog.findViewById(R.id.recyclerView);
        BrushAdapter adapter = (BrushAdapter) brushes.getAdapter();
        int pencil = 0;
        while (adapter.items.get(pencil).header || adapter.items.get(pencil).toolId != 2) pencil++;
        brushes.scrollToPosition(pencil);
        ColorScreenTest.idle();
        ColorScreenTest.click(brushes.findViewHolderForAdapterPosition(pencil).itemView);
        assertFalse(fragment.toolDialog.isShowing());
        ColorScreenTest.click(fragment.getView().findViewById(R.id.tool));
        ColorScreenTest.click(fragment.toolDialog.findViewById(R.id.done));

        assertFalse(fragment.toolDialog.isShowing());
        assertEquals(2, fragment.selectedBrushId);
        ToolItem tool = fragment.toolsAdapter.tools.get(fragment.toolsAdapter.selectedIndex);
        assertEquals(2, tool.toolId);
        RecyclerView strip = fragment.toolsContainer;
        long t = SystemClock.uptimeMillis();
        float y = strip.getHeight() / 2f;
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, strip.getWidth() - 1, y, 0));
        for (int i = 1; i <= 10; i++) {
            strip.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, strip.getWidth() - 1 - i * strip.getWidth() / 10f, y, 0));
        }
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, 0, y, 0));
        for (int i = 0; i < 5; i++) ColorScreenTest.idle();

        assertEquals(RecyclerView.SCROLL_STATE_IDLE, strip.getScrollState());
        assertEquals(View.VISIBLE, fragment.iconContainer.getVisibility());
        assertEquals(tool.iconRes, Shadows.shadowOf(fragment.icon.getDrawable()).getCreatedFromResId());
    }
}
