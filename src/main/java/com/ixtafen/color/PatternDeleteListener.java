/*
 * Confirms deletion of one creation pattern. It removes the pattern from the adapter's list by
 * index, deletes its snapshot and paint files, and queues a worker task keyed by the pattern name
 * without "ai-". It then runs a transaction on the adapter's records. selectedPattern holds the
 * removed pattern during these steps and is cleared afterwards. Last, the list is refreshed with a
 * removal animation, or fully when it is now empty.
 */
package com.ixtafen.color;

import android.content.DialogInterface;
import android.text.TextUtils;

import app.colors.DispatchRunnable;
import com.ixtafen.color.ai.WorkAdapter;
import com.ixtafen.color.data.Pattern;
import logging.AppLogger;
import com.ixtafen.color.AppGlobals.AdUtils;

import java.io.File;
import java.util.ArrayList;

import org.apache.commons.io.FileUtils;

public final class PatternDeleteListener implements DialogInterface.OnClickListener {
    public final CreationPatternClickListener owner;
    /**
     * Position in adapter.patterns at click time; ArrayList.remove throws
     * IndexOutOfBoundsException if it is no longer in range.
     */
    public final int index;

    public PatternDeleteListener(CreationPatternClickListener owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CreationFragment fragment = owner.fragment;
        WorkAdapter adapter = fragment.adapter;
        final ArrayList<Pattern> patterns = adapter.patterns;
        // remove(int) returns the removed element, so the null check below fails only when the
        // list held a null at that index.
        adapter.selectedPattern = patterns.remove(index);
        if (adapter.selectedPattern != null) {
            if (!TextUtils.isEmpty(adapter.selectedPattern.getSnapshotPath()))
                FileUtils.deleteQuietly(new File(adapter.selectedPattern.getSnapshotPath()));
            // For example, the name "ai-123" yields the key "123"; replace removes every
            // occurrence, not just a leading one.
            final String key = adapter.selectedPattern.getName().replace("ai-", "");
            AdUtils.runOnWorker(new DispatchRunnable(27, adapter, key));
            try {
                // delete record and files
                if (!TextUtils.isEmpty(adapter.selectedPattern.getPaintPath()))
                    FileUtils.deleteQuietly(new File(adapter.selectedPattern.getPaintPath()));
                if (!TextUtils.isEmpty(adapter.selectedPattern.getSnapshotPath()))
                    FileUtils.deleteQuietly(new File(adapter.selectedPattern.getSnapshotPath()));
                adapter.records.executeTransaction(new net.pubnative.lite.sdk.DispatchListener(adapter, 11));
            } catch (final Exception e) {
                e.printStackTrace();
                AppLogger.report("delete error " + e.getClass().getName() + " " + e.getMessage());
            }
            adapter.selectedPattern = null;
        }
        // An empty list gets a full refresh so the empty state can show; otherwise only the
        // removed row animates out.
        adapter.showEmpty = patterns.isEmpty();
        if (adapter.showEmpty) adapter.notifyDataSetChanged();
        else adapter.notifyItemRemoved(index);
    }
}
