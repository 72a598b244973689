/*
 * RecyclerView decoration for the pattern grid in BookFragment. Items whose view type is not 0 are
 * widened sideways by the container padding, and also upward when landscape is true. Pattern items
 * get a bottom margin only at certain positions, which depend on the fragment's hasAuthor flag.
 */
package book;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtafen.color.book.BookFragment;
import com.inapp.incolor.R;

public final class PatternSpacingFragment extends RecyclerView.ItemDecoration {

    public final BookFragment fragment;

    public final boolean landscape;

    public final int spanCount;

    public final int paddingPx;


    public PatternSpacingFragment(BookFragment fragment, int spanCount) {
        this.fragment = fragment;
        this.spanCount = spanCount;
        paddingPx = fragment.getResources().getDimensionPixelOffset(R.dimen.pattern_container_padding);
        // Set to the negation of the landscape resource, so it is true when that boolean is false.
        this.landscape = !this.fragment.getResources().getBoolean(R.bool.landscape);
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
        if (parent.getAdapter().getItemViewType(position) != 0) {
            // Negative offsets let non-pattern rows reach past the container padding to its edges.
            rect.left = -this.paddingPx;
            rect.right = -this.paddingPx;
            if (this.landscape) {
                rect.top = -this.paddingPx;
            }
        } else if (this.fragment.hasAuthor && position > parent.getAdapter().getItemCount() - this.spanCount) {
            rect.bottom = this.fragment.getResources().getDimensionPixelOffset(R.dimen.pattern_margin);
        } else if (!this.fragment.hasAuthor && 8 <= position && position <= 9) {
            rect.bottom = this.fragment.getResources().getDimensionPixelOffset(R.dimen.pattern_margin);
        }
    }
}
