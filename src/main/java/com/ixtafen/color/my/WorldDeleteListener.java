/*
 * Deletes the work at a fixed list position when the dialog's button is pressed. The item is
 * removed from the adapter, its snapshot file is deleted, a worker job is queued for "ai-" works,
 * a realm transaction runs, and then the list refreshes.
 */
package com.ixtafen.color.my;

import android.content.DialogInterface;
import android.text.TextUtils;

import app.color.ui.ArtworkItem;
import logging.Logger2;
import app.util.AppHelper;
import com.ixtafen.color.data.Pattern;

import java.io.File;

import org.apache.commons.io.FileUtils;

public final class WorldDeleteListener implements DialogInterface.OnClickListener {
    public final PatternClickHandler handler;
	public final int position;

    public WorldDeleteListener(PatternClickHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MyWorkAdapter adapter = handler.adapter;
        int position = this.position;
        // The removed item is kept in adapter.selectedWork for the steps below and cleared at the
        // end.
        adapter.selectedWork = (ArtworkItem) adapter.items.remove(position);

        if (adapter.selectedWork != null) {
		    boolean deleteDrawing = adapter.selectedWork instanceof Pattern;
		    String path = adapter.selectedWork.getSnapshotPath();
		    if (!TextUtils.isEmpty(path)) {
		        // deleteQuietly ignores a missing file and does not throw.
		        FileUtils.deleteQuietly(new File(path));
		    }
	
		    boolean artwork = adapter.selectedWork.getName().startsWith("ai-");
		    if(artwork){
		        // E.g. the name "ai-42" gives page "42"; replace drops every "ai-" in the name,
		        // not just the prefix.
		        String page = adapter.selectedWork.getName().replace("ai-","");
		        AppHelper.runOnWorker(new Parameters(1,adapter,page));
		    }
		
		    try {
		        // A failed transaction is logged and swallowed, so the list still refreshes below.
		        adapter.realm.executeTransaction(new PatternResetTransaction(adapter, deleteDrawing, artwork));
		    } catch (Exception e) {
                e.printStackTrace();
                Logger2.log("delete world error " + e.getClass().getName() + " " + e.getMessage());
            }
		
		    adapter.selectedWork = null;
        }

        // Assigns the empty flag and tests it in one step: an emptied list gets a full refresh,
        // and otherwise only the removed row is animated out.
        if (adapter.empty = adapter.items.isEmpty()) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyItemRemoved(position);
        }
    }
    
}
