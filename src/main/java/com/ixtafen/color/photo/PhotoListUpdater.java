/*
 * Applies a finished gallery load to `PhotoActivity`. It hides the progress view, refills the
 * photo adapter, and gives the folder adapter the new maps and an id order built from their keys.
 * It changes views, so it must run on the UI thread.
 */
package com.ixtafen.color.photo;

import callbacks.LoadResult;

import android.view.View;

public final class PhotoListUpdater implements Runnable {
  public final PhotoActivity activity;
  public final LoadResult loadResult;

  public PhotoListUpdater(final PhotoActivity activity, final LoadResult loadResult) {
    this.activity = activity;
    this.loadResult = loadResult;
  }

  @Override
  public void run() {
    activity.progress.setVisibility(View.GONE);
    PhotoAdapter adapter = activity.adapter;

    // The list is cleared and refilled instead of replaced, so the adapter keeps the same list
    // object.
    adapter.photoPaths.clear();
    adapter.photoPaths.addAll(loadResult.photoPaths);
    adapter.notifyDataSetChanged();

    PhotoFolderAdapter folderAdapter = activity.folderAdapter;
    folderAdapter.folderNames = loadResult.folderNames;
    folderAdapter.folderPaths = loadResult.folderPaths;
    // One slot per folder, matching the row count that the folder adapter reports.
    folderAdapter.folderIds = new long[loadResult.folderNames.size()];

    int i, j;
    for (i = 0, j = 0; i < loadResult.folderNames.size(); i++) {
      // `LongSparseArray` keeps its keys in ascending order, so folders are listed by increasing
      // id. `j` always equals `i` here.
      folderAdapter.folderIds[j++] = loadResult.folderNames.keyAt(i);
    }
    folderAdapter.notifyDataSetChanged();
  }
}
