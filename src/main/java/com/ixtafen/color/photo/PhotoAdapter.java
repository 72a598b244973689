/*
 * Lists gallery photos as square thumbnails. When `hasCamera` is set, an extra take-photo tile
 * sits in front of them. Thumbnails are decoded at `thumbSize` through Fresco, and a tap on any
 * tile is handed to a click dispatcher.
 */
package com.ixtafen.color.photo;

import app.callbacks.ClickDispatcher;
import app.callbacks.FreeTrialClickListener;
import callbacks.PhotoListener;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.applovin.impl.SmallHelpers;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.inapp.incolor.R;

import java.io.File;
import java.util.ArrayList;

public final class PhotoAdapter extends RecyclerView.Adapter {
  public ArrayList<String> photoPaths;
  public PhotoListener listener;
  public PhotoActivity activity;
  public int thumbSize;
  public boolean hasCamera;

  @Override
  public int getItemCount() {
    // The camera tile adds one row; with `hasCamera` set and 3 paths there are 4 rows.
    return photoPaths.size() + (hasCamera ? 1 : 0);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    PhotoAdapter$ViewHolder holder = (PhotoAdapter$ViewHolder) viewHolder;
    if (hasCamera && position == 0) {
      holder.imageView.setImageResource(R.drawable.ic_takephoto);
      holder.imageView.setOnClickListener(new FreeTrialClickListener(this, 0));
    } else {
      // Shifts past the camera tile: with the camera shown, position 2 reads path index 1.
      String path = photoPaths.get(hasCamera ? position - 1 : position);
      // The resize options let the pipeline decode large photos at thumbnail size instead of full
      // resolution.
      ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(new File(path)))
          .setResizeOptions(new ResizeOptions(thumbSize, thumbSize))
          .build();
      PipelineDraweeController controller =
          (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
              .setOldController(holder.imageView.getController())
              .setImageRequest(request)
              .build();
      holder.imageView.setController(controller);
      holder.imageView.setOnClickListener(new ClickDispatcher(0, this, path));
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    final View itemView = SmallHelpers.inflate(parent, R.layout.item_gallery, parent, false);
    final PhotoAdapter$ViewHolder holder = new PhotoAdapter$ViewHolder(itemView);
    ButterKnife.bind(holder, itemView);
    return holder;
  }
}
