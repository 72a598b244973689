/*
 * Shows a fixed array of drawable ids, one image per row, in the order given. Each row's inflated
 * root view serves directly as the ImageView.
 */
package app.brush2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.inapp.incolor.R;

public final class PreviewAdapter extends RecyclerView.Adapter {
    public final int[] previewRes;

    public PreviewAdapter(int[] previewRes) {
        this.previewRes = previewRes;
    }

    @Override
    public int getItemCount() {
        return previewRes.length;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((PreviewHolder) holder).image.setImageResource(previewRes[position]);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        // The item_brush_preview root must be an ImageView, or the cast below throws.
        View itemView = com.applovin.impl.SmallHelpers.inflate(parent, R.layout.item_brush_preview, parent, false);
        PreviewHolder holder = new PreviewHolder(itemView);
        holder.image = (ImageView) itemView;
        return holder;
    }
}
