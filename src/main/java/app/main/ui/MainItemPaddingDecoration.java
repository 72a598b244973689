/*
 * Lets every item whose view type is not 0 reach past the list's side padding. It does this by
 * giving the item negative left and right offsets of the main_recycler_view_padding size.
 */
package app.main.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtafen.color.main.AllFragment;
import com.inapp.incolor.R;

public final class MainItemPaddingDecoration extends RecyclerView.ItemDecoration {

    public final int padding;

    public MainItemPaddingDecoration(AllFragment fragment) {
        padding = fragment.getResources().getDimensionPixelOffset(R.dimen.main_recycler_view_padding);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = ((RecyclerView.LayoutParams)view.getLayoutParams()).getBindingAdapterPosition();
        // Skips the -1 position of views that are not yet bound, positions past the end of the
        // adapter, and type-0 items, which all keep the padding.
        if (position < 0 || position >= parent.getAdapter().getItemCount() || parent.getAdapter().getItemViewType(position) == 0) {
            return;
        }
        outRect.left = -this.padding;
        outRect.right = -this.padding;
    }
}
