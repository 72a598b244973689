/*
 * When the tools sheet is dismissed, makes the tool chosen there the selected entry in the
 * fragment's tool strip. The tool id comes from a one-element array shared with the dialog, or
 * from the brush adapter's selection when the array holds 0. A tool missing from the strip
 * replaces the strip's last entry and is inserted at index 1. It then applies the drawing scale,
 * phone icon and scroll position, notifies the fragment and resets the shared id.
 */
package com.ixtafen.color.color;

import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.brush2.BrushAdapter;
import app.brush2.BrushItem;
import app.brush2.ToolItem;

import java.util.ArrayList;

public final class ToolsDialogDismissListener implements DialogInterface.OnDismissListener {
    public final Color2Fragment fragment;
    /**
     * One-element array through which the dialog passes the chosen tool id; 0 means no tool was
     * chosen.
     */
    public final int[] pendingTool;
    public final BrushAdapter toolState;

    public ToolsDialogDismissListener(Color2Fragment fragment, int[] pendingTool, BrushAdapter toolState) {
        this.fragment = fragment;
        this.pendingTool = pendingTool;
        this.toolState = toolState;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        final Color2Fragment f = fragment;
        ToolItem item;
        f.brushSheetView.setVisibility(View.GONE);
        int tool = pendingTool[0];
        // With no explicit choice, the tool selected in the brush adapter is used.
        if (tool == 0) {
            tool = toolState.items.get(toolState.selectedIndex).toolId;
        }
        // The visible range is read before the adapter changes, so it can later decide whether the
        // new selection needs scrolling into view.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) f.toolsContainer.getLayoutManager();
        final int visibleStart = layoutManager.findFirstVisibleItemPosition();
        final int visibleEnd = layoutManager.findLastVisibleItemPosition();
        final ToolAdapter ta = f.toolsAdapter;
        int foundIndex = -1;
        final ArrayList<ToolItem> tools = ta.tools;
        for (int i = 0; i < tools.size(); i++) {
            item = tools.get(i);
            if (item.toolId == tool) {
                foundIndex = i;
                break;
            }
        }
        if (foundIndex >= 0) {
            if (foundIndex != ta.selectedIndex) {
                // The cached selected holder is cleared together with the index change, before a
                // full rebind.
                ta.selectedHolder = null;
                ta.selectedIndex = foundIndex;
                ta.notifyDataSetChanged();
            }
        } else {
            // Dropping the last entry before inserting keeps the strip length unchanged; e.g. a
            // 6-tool strip stays at 6.
            tools.remove(tools.size() - 1);
            int toolIndex = 0;
            ToolItem[] toolItems = ta.toolItems;
            // If the id is also absent from toolItems, toolIndex stays 0 and the first tool item
            // is inserted.
            for (int i = 0; i < toolItems.length; i++) {
                item = toolItems[i];
                if (item.toolId == tool) {
                    toolIndex = i;
                    break;
                }
            }
            // Index 1 places the tool after the strip's first entry, and the selection moves to
            // it.
            tools.add(1, toolItems[toolIndex]);

            ta.selectedHolder = null;
            ta.selectedIndex = 1;
            ta.notifyDataSetChanged();
        }
        final Color2Fragment owner = ta.fragment;
        final ToolAdapter ownerTools = owner.toolsAdapter;
        final float scaledSize = ownerTools.tools.get(ownerTools.selectedIndex).drawingScale;
        // A non-positive drawing scale falls back to 0.5; e.g. a tool with scale 0 draws at 0.5.
        owner.tintView.setDrawingScaledSize(scaledSize > 0 ? scaledSize : 0.5f);
        // On the phone layout, the single icon shows the selected tool.
        if (f.phoneLayout) {
            f.icon.setImageResource(f.toolsAdapter.tools.get(f.toolsAdapter.selectedIndex).iconRes);
        }
        // Scrolls only when the selection falls outside the range that was visible before the
        // change.
        if (f.toolsAdapter.selectedIndex < visibleStart
                || f.toolsAdapter.selectedIndex > visibleEnd) {
            f.toolsContainer.scrollToPosition(f.toolsAdapter.selectedIndex);
        }
        final float size = 0.5f;
        f.onBrushSelected(size, tool);
        // Resetting the shared id means a later dismissal with no choice falls back to the brush
        // adapter's selection.
        pendingTool[0] = 0;
    }
}
