/*
 * View holder for one palette row. The adapter assigns layout right after construction, so layout
 * is null until then.
 */
package app.brush2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtafen.color.color.ColorGroupLayout;

public final class GroupViewHolder extends RecyclerView.ViewHolder {
    public ColorGroupLayout layout;

    public GroupViewHolder(View view) {
        super(view);
    }
}
