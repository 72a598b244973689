/*
 * Holds the free-draw activity's listeners for the colour menu, the palette pager, the
 * quick-select strip, the toolbar and the undo/redo/done state. Each listener reads or changes
 * fields on the one FreeDrawActivity it wraps. The main work happens when the colour-type menu
 * closes: the pending choice becomes the current type, the pager's groups and the quick-select row
 * are reloaded, and the pager is rebuilt on the same page.
 */
package com.ixtafen.color.my;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.brush2.IntCallback;
import app.brush2.ToolStateListener;
import indicator.PositionListener;

import com.ixtafen.color.share.ShareActivity;
import com.inapp.incolor.R;

public final class FreeDrawCallbacks implements com.github.clans.fab.FloatingActionMenu.OnMenuToggleListener, IntCallback, PositionListener, Toolbar.OnMenuItemClickListener, ToolStateListener {

    public final FreeDrawActivity activity;

    public FreeDrawCallbacks(FreeDrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositionSelected(int position) {
        // Keeps the pager in step with an external position indicator.
        activity.viewPager.setCurrentItem(position);
    }

    @Override
    public void onStateChanged(int index, boolean enable) {
        FreeDrawActivity self = activity;
        switch (index) {
            case 1:
                self.redoItem.setEnabled(enable);
                break;
            case 2:
                self.undoItem.setEnabled(enable);
                break;
            case 3:
                self.doneItem.setEnabled(enable);
                break;
            default:
                int i = FreeDrawActivity.DEFAULT_STATE;
                self.getClass();
                break;
        }
    }

    // Called when the color menu opens or closes; on close the chosen palette type is applied.
    public void onMenuToggle(boolean visible) {
        final FreeDrawActivity self = activity;
        // While the menu is open, the overlay catches outside taps and the drawing tool is
        // disabled; both are reversed on close.
        self.hideClickView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        self.tool.setEnabled(!visible);
        if (!visible) {
            // selectedColorView holds the type picked while the menu was open; null means nothing
            // was picked, so closing changes nothing.
            View next = self.selectedColorView;
            if (next != null) {
                // The chosen view is hidden and the previously current one is shown again, so the
                // menu always lists the types not in use; the chosen view then becomes the current
                // one.
                next.setVisibility(View.GONE);
                self.normalColorView.setVisibility(View.VISIBLE);
                self.normalColorView = next;
                // Saved before the adapter is detached, because setAdapter(null) loses the
                // position.
                int currentItem = self.viewPager.getCurrentItem();
                if (next == self.colorNormal) {
                    self.toggleImage.setImageResource(R.drawable.ic_color_normal);
                    // Detaching first makes the ViewPager drop its pages, so the new groups are
                    // drawn fresh when the adapter is set again.
                    self.viewPager.setAdapter(null);
                    self.viewPagerAdapter.setGroups(self.loadColorGrid(14, 1, "normal"), false);
                    self.quickSelectAdapter.setItems(self.loadColorRow(14, 1, "normal"));
                    self.viewPager.setAdapter(self.viewPagerAdapter);
                    self.viewPager.setCurrentItem(currentItem, false);
                } else if (next == self.colorCustom) {
                    self.toggleImage.setImageResource(R.drawable.ic_color_customer);
                    self.viewPager.setAdapter(null);
                    // The custom branch shows the editable lightTheme groups with the flag set to
                    // true, and leaves the quick-select row as it was.
                    self.viewPagerAdapter.setGroups(self.lightTheme, true);
                    self.viewPager.setAdapter(self.viewPagerAdapter);
                    self.viewPager.setCurrentItem(currentItem, false);
                } else if (next == self.colorLinear) {
                    self.toggleImage.setImageResource(R.drawable.ic_color_linear);
                    self.viewPager.setAdapter(null);
                    self.viewPagerAdapter.setGroups(self.loadColorGrid(12, 2, "linear"), false);
                    self.quickSelectAdapter.setItems(self.loadColorRow(12, 2, "linear"));
                    self.viewPagerAdapter.getClass();
                    self.viewPager.setAdapter(self.viewPagerAdapter);
                    self.viewPager.setCurrentItem(currentItem, false);
                } else if (next == self.colorRadial) {
                    self.toggleImage.setImageResource(R.drawable.ic_color_radial);
                    self.viewPager.setAdapter(null);
                    self.viewPagerAdapter.setGroups(self.loadColorGrid(12, 3, "radial"), false);
                    self.quickSelectAdapter.setItems(self.loadColorRow(12, 3, "radial"));
                    self.viewPagerAdapter.getClass();
                    self.viewPager.setAdapter(self.viewPagerAdapter);
                    self.viewPager.setCurrentItem(currentItem, false);
                }
                // A pending change flagged by the adapter is flushed once here, after any branch,
                // and the flag is cleared.
                if (self.viewPagerAdapter.dirty) {
                    self.viewPagerAdapter.dirty = false;
                    self.viewPagerAdapter.notifyDataSetChanged();
                }
                // Clearing the pending choice means a later close without a new pick keeps the
                // current type.
                self.selectedColorView = null;
            }
        }
    }

    @Override
    public void onValue(int position) {
        // Scrolls the quick-select strip so the item at that position comes into view.
        activity.quickSelectContainer.smoothScrollToPosition(position);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int i = FreeDrawActivity.DEFAULT_STATE;
        FreeDrawActivity self = activity;
        self.getClass();
        int id = item.getItemId();
        final boolean enabled = self.drawingEnabled;
        // Done does nothing and reports the click unhandled while drawing is disabled; otherwise
        // it opens the share screen with no pattern.
        if (id == R.id.done) {
            if (!enabled) {
                return false;
            }
            ShareActivity.show(self, (com.ixtafen.color.data.Pattern) null);
        } else if (id != R.id.redo && id != R.id.undo && id == R.id.inspiration && enabled) {
            throw null;
        }
        // Any other item, including redo and undo, is reported as handled without further action
        // here.
        return true;
    }
}
