/*
 * Finds the five views of a tutorial row once, when the holder is created, so binding a row needs
 * no further lookups.
 */
package com.ixtafen.color;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtafen.color.widget.MyVideoView;
import com.inapp.incolor.R;

/** One row of item_tutorial: title, text, the video, its cover and the play-state icon. */
public class TutorialActivity$Adapter$ViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public TextView content;
    public MyVideoView videoView;
    public ImageView cover;
    public ImageView playState;

    public TutorialActivity$Adapter$ViewHolder(View itemView) {
        super(itemView);
        // findViewById returns null for an id the inflated layout lacks, so a field can be null
        // when the holder is used with another layout.
        title = itemView.findViewById(R.id.title);
        content = itemView.findViewById(R.id.content);
        videoView = itemView.findViewById(R.id.video);
        cover = itemView.findViewById(R.id.cover);
        playState = itemView.findViewById(R.id.playState);
    }
}
