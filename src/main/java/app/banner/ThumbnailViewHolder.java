/*
 * Row holder that looks up the thumbnail image view once so binding code can reuse it.
 */
package app.banner;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.inapp.incolor.R;

public final class ThumbnailViewHolder extends RecyclerView.ViewHolder {

    public final ImageView thumb;

    public ThumbnailViewHolder(View view) {
        super(view);
        this.thumb = (ImageView) view.findViewById(R.id.thumb);
    }
}
