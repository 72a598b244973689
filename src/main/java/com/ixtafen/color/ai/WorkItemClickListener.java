/*
 * On a tap, records the work as the adapter's selection: its position, its snapshot URI when one
 * existed at bind time, and its update time. It then passes the Pattern to the adapter's listener,
 * cast to CreationPatternClickListener.
 */
package com.ixtafen.color.ai;

import android.net.Uri;
import android.view.View;

import com.ixtafen.color.CreationPatternClickListener;
import com.ixtafen.color.data.Pattern;

import java.io.File;

public final class WorkItemClickListener implements View.OnClickListener {
    public final WorkAdapter adapter;
    public final GenWorkAdapter$ViewHolder holder;
    public final boolean hasSnapshot;

    public WorkItemClickListener(WorkAdapter workAdapter, GenWorkAdapter$ViewHolder genWorkAdapter$ViewHolder, boolean z) {
        this.adapter = workAdapter;
        this.holder = genWorkAdapter$ViewHolder;
        this.hasSnapshot = z;
    }

    @Override
    public final void onClick(View view) {
        WorkAdapter workAdapter = this.adapter;
        int adapterPosition = this.holder.getAdapterPosition();
        // A negative position means the holder no longer maps to an item, such as after a removal,
        // so the tap is ignored.
        if (adapterPosition >= 0) {
            Pattern pattern = (Pattern) workAdapter.patterns.get(adapterPosition);
            workAdapter.selectedPosition = adapterPosition;
            // `hasSnapshot` comes from bind time; the file is not checked again here.
            workAdapter.snapshotUri = this.hasSnapshot ? Uri.fromFile(new File(pattern.getSnapshotPath())) : null;
            workAdapter.selectedUpdatedAt = pattern.getUpdatedAt();
            ((CreationPatternClickListener) workAdapter.listener).onPatternClick(pattern);
        }
    }
}
