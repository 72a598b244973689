/*
 * Finishes a follow request when its task completes. It always closes the progress dialog and
 * re-enables the button, and only on failure does it flip the item's selected flag back and redraw
 * the holder to match.
 */
package com.ixtafen.color;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class FollowTaskListener implements OnCompleteListener {
    public final SearchResultsAdapter host;
    public final AlertDialog dialog;
    public final View view;
    public final ItemInfo item;
    public final SearchFragment$Adapter$ViewHolder holder;

    public FollowTaskListener(SearchResultsAdapter host, AlertDialog dialog, View view, ItemInfo item, SearchFragment$Adapter$ViewHolder holder) {
        this.host = host;
        this.dialog = dialog;
        this.view = view;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onComplete(Task task) {
        dialog.dismiss();
        // Re-enabled whatever the outcome, so after a failure the button is usable again for a
        // retry.
        view.setEnabled(true);
        // restore the previous follow state when the task fails
        if (!task.isSuccessful()) {
            // Negation undoes a single earlier flip, e.g. true becomes false again; this holds
            // only if the flag was changed exactly once when the request began.
            boolean value = !item.selected;
            item.selected = value;
            SearchResultsAdapter.setFollowState(holder, value);
        }
    }
}
