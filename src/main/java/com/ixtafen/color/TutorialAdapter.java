/*
 * Supplies tutorial pages to a RecyclerView. Each page binds a title, body text, a video from a
 * raw resource and a cover image, all looked up by position in parallel arrays. The constructor
 * picks a five-page set or, when isNoPaint is true, a three-page set. Tapping a page toggles its
 * video and stops the one the adapter last started, which is tracked in currentVideoView and
 * currentCover. Recycling any view stops that tracked video.
 */
package com.ixtafen.color;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixtafen.color.widget.MyVideoView;
import com.inapp.incolor.R;

public final class TutorialAdapter extends RecyclerView.Adapter<TutorialActivity$Adapter$ViewHolder> {

    public final boolean autoStart;
    /**
     * These four arrays are indexed by position in parallel. getItemCount follows videoResIds, so
     * the others must be at least as long, or binding throws ArrayIndexOutOfBoundsException.
     */
    public int[] videoResIds;
    public int[] titleResIds;
    public int[] contentResIds;
    public int[] coverResIds;
    /**
     * Only one video is tracked at a time; null means no tap-started video is tracked.
     */
    public MyVideoView currentVideoView;
    public ImageView currentCover;

    public TutorialAdapter(boolean isNoPaint) {
        autoStart = true;
        videoResIds = new int[]{
                R.raw.tutorial_1,
                R.raw.tutorial_2,
                R.raw.tutorial_3,
                R.raw.tutorial_4,
                R.raw.tutorial_5,
        };
        titleResIds = new int[]{
                R.string.tutorial_title_1,
                R.string.tutorial_title_2,
                R.string.tutorial_title_3,
                R.string.tutorial_title_4,
                R.string.tutorial_title_5,
        };
        contentResIds = new int[]{
                R.string.tutorial_content_1,
                R.string.tutorial_content_2,
                R.string.tutorial_content_3,
                R.string.tutorial_content_4,
                R.string.tutorial_content_5,
        };
        coverResIds = new int[]{
                R.drawable.tutorial_1_,
                R.drawable.tutorial_2_,
                R.drawable.tutorial_3_,
                R.drawable.tutorial_4_,
                R.drawable.tutorial_5_,
        };
        // The no-paint set replaces all four arrays together, keeping them at the same length of
        // three.
        if (isNoPaint) {
            videoResIds = new int[]{
                    R.raw.pic_nopaint_tutorial_1,
                    R.raw.pic_nopaint_tutorial_2,
                    R.raw.pic_nopaint_tutorial_3,
            };
            titleResIds = new int[]{
                    R.string.zoom_in_out,
                    R.string.fill,
                    R.string.long_pick_color,
            };
            contentResIds = new int[]{
                    R.string.two_finger_oprate,
                    R.string.fill_by_number,
                    R.string.long_pick_color_detail,
            };
            coverResIds = new int[]{
                    R.drawable.pic_nopaint_tutorial_1,
                    R.drawable.pic_nopaint_tutorial_2,
                    R.drawable.pic_nopaint_tutorial_3,
            };
        }
    }

    @Override
    public final TutorialActivity$Adapter$ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = com.applovin.impl.SmallHelpers.inflate(parent, R.layout.item_tutorial, parent, false);
        TutorialActivity$Adapter$ViewHolder viewHolder = new TutorialActivity$Adapter$ViewHolder(view);
        // Binding here fills the title, content, videoView and cover fields that onBindViewHolder
        // uses.
        ButterKnife.bind(viewHolder, view);

        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(TutorialActivity$Adapter$ViewHolder holder, int position) {
        holder.title.setText(titleResIds[position]);
        holder.content.setText(contentResIds[position]);

        // Builds an android.resource URI from the package name and the raw resource id, the form
        // VideoView accepts for bundled media.
        Uri videoUri = Uri.parse("android.resource://" + holder.itemView.getContext().getPackageName() + "/" + videoResIds[position]);
        holder.videoView.setVideoURI(videoUri);
        holder.videoView.setAutoStart(autoStart);

        holder.itemView.setOnClickListener(v -> {
            // isPlaying is read before stopping the tracked video because that video may belong to
            // this same holder. Reading it afterwards would always see a stopped player.
            boolean isPlaying = holder.videoView.isPlaying();
            if (currentVideoView != null) {
                currentVideoView.stopPlayback();
            }

            // Example: tapping the page that is playing stops it and clears tracking. Tapping
            // another page stops the old video, starts this one and fades its cover out.
            if (isPlaying) {
                holder.videoView.stopPlayback();
                currentVideoView = null;
                currentCover = null;
            } else {
                currentVideoView = holder.videoView;
                holder.videoView.start();
                currentCover = holder.cover;
                holder.cover.animate().alpha(0F);
            }
        });

        // Once the player is prepared, the cover fades when the first video frame renders.
        // Returning false marks the info event as not handled.
        holder.videoView.setOnPreparedListener(mp -> {
            mp.setOnInfoListener((mp1, what, extra) -> {
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    holder.cover.animate().alpha(0F);
                }
                return false;
            });
        });

        if (!autoStart) {
            holder.videoView.setCoverImageView(holder.cover);
            holder.cover.setImageResource(coverResIds[position]);
        }
    }

    @Override
    public void onViewRecycled(TutorialActivity$Adapter$ViewHolder holder) {
        // The tracked video is stopped whichever holder is being recycled, not only the holder
        // that owns it.
        if (currentVideoView != null) {
            currentVideoView.stopPlayback();
            currentVideoView = null;
            currentCover = null;
        }
        super.onViewRecycled(holder);
    }

    @Override
    public final int getItemCount() {
        return videoResIds.length;
    }
}
