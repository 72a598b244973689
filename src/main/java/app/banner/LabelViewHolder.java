/*
 * Row holder whose whole item view is the label; the cast requires the inflated view to be a
 * TextView.
 */
package app.banner;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class LabelViewHolder extends RecyclerView.ViewHolder {
    public final TextView label;

    public LabelViewHolder(View view) {
        super(view);
        this.label = (TextView) view;
    }
}
