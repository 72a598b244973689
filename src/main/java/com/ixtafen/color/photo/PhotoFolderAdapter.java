/*
 * Lists photo folders, each with its name and the first photo as a thumbnail. Folders are keyed by
 * a long id: `folderIds` sets the row order, and the two sparse arrays look up name and paths by
 * that id. A row tap passes the folder's name and id to a click listener.
 */
package com.ixtafen.color.photo;

import callbacks.FolderClickListener;
import callbacks.FolderSelectListener;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.LongSparseArray;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.applovin.impl.SmallHelpers;
import com.inapp.incolor.R;

import java.io.File;
import java.util.List;

public final class PhotoFolderAdapter extends RecyclerView.Adapter {
  public LongSparseArray<String> folderNames = new LongSparseArray<>();
  public LongSparseArray<List<String>> folderPaths = new LongSparseArray<>();
  /**
   * Must hold one id per entry in `folderNames`, since the row count comes from `folderNames`.
   */
  public long[] folderIds;
  public FolderSelectListener listener;

  @Override
  public int getItemCount() {
    // With the initial empty maps the count is 0, so binding never reads the null `folderIds`.
    return folderNames.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    PhotoFolderAdapter$ViewHolder holder = (PhotoFolderAdapter$ViewHolder) viewHolder;
    long folderId = folderIds[position];
    String folderName = folderNames.get(folderId);
    holder.name.setText(folderName);
    // The first path in the folder's list is used as its thumbnail, so each list needs at least
    // one entry.
    holder.thumb.setImageURI(Uri.fromFile(new File(folderPaths.get(folderId).get(0))));
    holder.itemView.setOnClickListener(new FolderClickListener(this, folderName, folderId));
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    final View itemView = SmallHelpers.inflate(parent, R.layout.item_photo_folder, parent, false);
    final PhotoFolderAdapter$ViewHolder holder = new PhotoFolderAdapter$ViewHolder(itemView);
    ButterKnife.bind(holder, itemView);
    return holder;
  }
}
