/*
 * Holds the child views of one top-banner row. The fields start out null and are filled by the
 * adapter that creates the holder, not by the constructor.
 */
package app.main.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class BannerViewHolder extends RecyclerView.ViewHolder {
    public ImageView topBannerImage;
    public TextView nameView;
    public TextView dateView;
    public View newBadge;

    public BannerViewHolder(View itemView) {
        super(itemView);
    }
}
