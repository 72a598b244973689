/*
 * Serves as the single callback object of a PixelArtActivity for four interfaces: toolbar menu
 * clicks, indicator position picks, quick-select scrolling, and a Realm transaction. Each path
 * reads or changes fields of the activity it was built with, such as the pager, board view, toggle
 * menu items and current pattern.
 */
package com.ixtafen.color.my;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import app.brush2.IntCallback;
import indicator.PositionListener;

import com.ixtafen.color.data.Pattern;
import com.ixtafen.color.inspiration.InspirationActivity;
import com.ixtafen.color.share.ShareActivity;
import com.inapp.incolor.R;

import io.realm.Realm;
import io.realm.RealmQuery;

public final class PixelArtMenuListener implements Toolbar.OnMenuItemClickListener, PositionListener, IntCallback, io.realm.Realm.Transaction {
    public final PixelArtActivity activity;

    public PixelArtMenuListener(PixelArtActivity pixelArtActivity) {
        activity = pixelArtActivity;
    }

    @Override
    public void onPositionSelected(int position) {
        // A position picked on the indicator moves the view pager to that page.
        activity.viewPager.setCurrentItem(position);
    }

    // Marks all colors of the current pattern as unlocked
    @Override
    public void execute(Realm realm) {
        PixelArtActivity pixelArtActivity = activity;
        // Looks up the stored Pattern by the current pattern's uid, so the pattern must already
        // exist in Realm. The change to it is written as part of the transaction Realm runs this
        // in.
        RealmQuery query = realm.where(Pattern.class);
        query.equalTo("uid", pixelArtActivity.pattern.getUid());
        ((Pattern) query.findFirst()).setAllColorsUnlock(true);
    }

    @Override
    public void onValue(int position) {
        // Scrolls the quick-select list so that the given position comes into view.
        activity.quickSelectContainer.smoothScrollToPosition(position);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        PixelArtActivity pixelArtActivity = activity;
        int itemId = item.getItemId();
        if (itemId == R.id.done) {
            // While the activity is disabled, done returns false and the click is not consumed.
            // Every other branch returns true.
            if (!pixelArtActivity.enabled) {
                return false;
            }
            // The artwork is saved before the share screen opens. finishOnStop then marks the
            // activity to close once it stops.
            pixelArtActivity.saveArtwork();
            ShareActivity.show(pixelArtActivity, pixelArtActivity.pattern);
            pixelArtActivity.finishOnStop = true;
        } else if (itemId == R.id.redo) {
            // The boolean the board returns from redo sets whether the redo item stays enabled.
            // The undo branch does the same for undo.
            item.setEnabled(pixelArtActivity.createBoardView.redo());
        } else if (itemId == R.id.undo) {
            item.setEnabled(pixelArtActivity.createBoardView.undo());
        } else if (itemId == R.id.clip) {
            // Flips the clip check. The new checked state is copied to adjustMode and to the
            // board's adjust mode, so all three match.
            pixelArtActivity.clipItem.setChecked(!pixelArtActivity.clipItem.isChecked());
            pixelArtActivity.adjustMode = pixelArtActivity.clipItem.isChecked();
            pixelArtActivity.createBoardView.setAdjustMode(pixelArtActivity.clipItem.isChecked());
        } else if (itemId == R.id.slide) {
            pixelArtActivity.slideItem.setChecked(!pixelArtActivity.slideItem.isChecked());
            // A checked slide item shows the tap icon and turns single-point mode off. An
            // unchecked one shows the slide icon and turns it on.
            pixelArtActivity.slideItem.setIcon(pixelArtActivity.slideItem.isChecked() ? R.drawable.pixel_ic_tap : R.drawable.pixel_ic_slide);
            pixelArtActivity.createBoardView.setSinglePointMode(!pixelArtActivity.slideItem.isChecked());
        } else if (itemId == R.id.inspiration && pixelArtActivity.enabled) {
            InspirationActivity.start(pixelArtActivity, pixelArtActivity.pattern.getName(), false);
        }
        return true;
    }
}
