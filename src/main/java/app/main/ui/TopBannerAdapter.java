/*
 * Binds a list of Banner objects to RecyclerView rows that all share one layout.
 * onCreateViewHolder inflates a row and caches its four child views in a BannerViewHolder.
 * onBindViewHolder then fills in the image, the translated title and the type text, and attaches a
 * click handler that carries the banner.
 */
package app.main.ui;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.brush.StringTranslator;
import app.callbacks.ClickDispatcher;
import app.model.Banner;
import com.applovin.impl.SmallHelpers;
import com.ixtafen.color.main.MainAdapter;
import com.inapp.incolor.R;

import java.util.List;

public final class TopBannerAdapter extends RecyclerView.Adapter {
    public final MainAdapter fragment;
    public final List items;

    public TopBannerAdapter(MainAdapter fragment, List items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the style-1 layout.
        BannerViewHolder holder = new BannerViewHolder(SmallHelpers.inflate(parent, R.layout.item_top_banner_style_1, parent, false));
        holder.topBannerImage = (ImageView) holder.itemView.findViewById(R.id.topBannerImage);
        holder.nameView = (TextView) holder.itemView.findViewById(R.id.name);
        holder.dateView = (TextView) holder.itemView.findViewById(R.id.date);
        holder.newBadge = holder.itemView.findViewById(R.id.new_);
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BannerViewHolder vh = (BannerViewHolder)holder;
        Banner banner = (Banner)this.items.get(position);
        Uri imageUri = banner.getImageUri();
        // A new listener is created on every bind, so a recycled row always reports the banner it
        // currently shows.
        vh.itemView.setOnClickListener(new ClickDispatcher(27, this, banner));
        // Only row 0 shows the new badge. Other rows hide it explicitly, so a recycled view does
        // not keep a stale badge.
        vh.newBadge.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        vh.topBannerImage.setImageURI(imageUri);
        String name = StringTranslator.translate(banner.getText());
        vh.nameView.setText(name);
        // The date view shows the banner's type value, not a date.
        vh.dateView.setText(banner.getType());
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}
