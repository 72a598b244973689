/*
 * Runs when a rewarded ad closes and unlocks the brush currently held in toolAdapter.selected. It
 * appends that brush's preview resource entry name to the pattern's comma-separated unlock list
 * and runs a Realm transaction built from the fragment. It then badges the matching tool in the
 * fragment's tool list, clears the lock on the brush-list entry, and scrolls to and selects the
 * tool. Finally it writes the tool id into result[0] so the caller can read it, and passes the id
 * to fragment.onBrushSelected.
 */
package app.brush2;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.util.AppHelper;
import com.ixtafen.color.RewardAdListener;
import com.ixtafen.color.color.Color2Fragment;
import com.ixtafen.color.color.ToolAdapter;

import io.realm.Realm;

public final class ApplyBrushTask extends RewardAdListener {
    @NonNull
    public final Color2Fragment fragment;
    @NonNull
    public final ToolDetailAdapter toolAdapter;
    @NonNull
    public final BrushAdapter brushAdapter;
    @NonNull
    public final LinearLayoutManager layoutManager;
    @NonNull
    public final int[] result;

    public ApplyBrushTask(@NonNull Color2Fragment fragment, @NonNull ToolDetailAdapter toolAdapter, @NonNull BrushAdapter brushAdapter, @NonNull LinearLayoutManager layoutManager, @NonNull int[] result) {
        this.fragment = fragment;
        this.toolAdapter = toolAdapter;
        this.brushAdapter = brushAdapter;
        this.layoutManager = layoutManager;
        this.result = result;
    }

    @Override
    public void onRewardClosed() {
        AppHelper.prefsHolder = null;
        Color2Fragment fragment = this.fragment;
        ToolDetailAdapter toolAdapter = this.toolAdapter;

        BrushItem selected = toolAdapter.selected;
        // With no selection there is nothing to unlock, so the method returns before any stored
        // data or view changes.
        if (selected == null) {
            return;
        }

        // The entry name is stored rather than the numeric id, because BrushAdapter checks its
        // unlock list against these same entry names when it builds the list.
        String name = fragment.getResources().getResourceEntryName(selected.previewRes);
        String unlockBrushes = fragment.pattern.getUnlockBrushes();
        // Example: a null or empty list becomes "img_crayon", and "img_crayon" becomes
        // "img_crayon,img_soft".
        if (!TextUtils.isEmpty(unlockBrushes)) {
            unlockBrushes += "," + name;
        } else {
            unlockBrushes = name;
        }
        fragment.pattern.setUnlockBrushes(unlockBrushes);
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new ColorFragmentCallbacks(fragment));
        } finally {
            realm.close();
        }

        ToolAdapter toolsAdapter = fragment.toolsAdapter;
        int id = selected.toolId;
        // Only the first tool item with this id gets the badge. The toolItems array can be longer
        // than the tools list, so a row is refreshed only when its index falls inside that list.
        for (int i = 0; i < toolsAdapter.toolItems.length; i++) {
            if (toolsAdapter.toolItems[i].toolId != id) continue;
            toolsAdapter.toolItems[i].badge = 1;
            if (i < toolsAdapter.tools.size()) {
                toolsAdapter.notifyItemChanged(i);
            }
            break;
        }

        BrushAdapter brushAdapter = this.brushAdapter;
        // Unlock the first locked entry of the rewarded tool
        for (int i = 0; i < brushAdapter.items.size(); i++) {
            BrushItem item = brushAdapter.items.get(i);
            // The header test matters because header rows keep the default toolId of 0, and 0 is
            // also a real tool id (img_watercolor_2).
            if (!item.header && item.toolId == id && item.locked) {
                item.locked = false;
                brushAdapter.notifyItemChanged(i);
                break;
            }
        }

        int toolPosition = -1;
        // This loop counts only non-header rows, so toolPosition is the tool's index among the 13
        // tools, the index findNonHeaderItem and ToolDetailAdapter use. Example: id 3 (img_crayon,
        // fifth tool) gives 4.
        for (int i = 0, size = 0; i < brushAdapter.items.size(); i++) {
            BrushItem item = brushAdapter.items.get(i);
            if (item.header) continue;
            if (item.toolId == id) {
                toolPosition = size;
                break;
            }
            size++;
        }

        // A negative value means no row carries the id; in that case scrolling and selection are
        // skipped, but the id is still returned and handed on.
        if (toolPosition >= 0) {
            LinearLayoutManager layoutManager = this.layoutManager;
            layoutManager.scrollToPositionWithOffset(toolPosition, 0);
            brushAdapter.selectToolId(id);
            toolAdapter.selectTool(toolPosition);
        }

        result[0] = id;
        fragment.toolDialog.dismiss();
        fragment.onBrushSelected(0.5f, id);
        if (fragment.toolDialog != null) {
            fragment.toolDialog.dismiss();
        }
    }
}
