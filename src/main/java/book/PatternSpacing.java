/*
 * RecyclerView decoration for the pattern grid in BookActivity. Items whose view type is not 0 are
 * widened sideways by the container padding, and also upward when landscape is true. Pattern
 * items, of type 0, get a bottom margin only at certain positions, and which positions depends on
 * whether the activity has an author.
 */
package book;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtafen.color.book.BookActivity;
import com.inapp.incolor.R;

public final class PatternSpacing extends RecyclerView.ItemDecoration {

    public final BookActivity activity;

    public final boolean landscape;

    public final int spanCount;

    public final int paddingPx;


    public PatternSpacing(BookActivity activity, int spanCount) {
        this.activity = activity;
        this.spanCount = spanCount;
        BookActivity act = this.activity;
        this.paddingPx = act.getResources().getDimensionPixelOffset(R.dimen.pattern_container_padding);
        // Set to the negation of the landscape resource, so it is true when that boolean is false.
        this.landscape = !this.activity.getResources().getBoolean(R.bool.landscape);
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
        } else if (this.activity.hasAuthor && position > parent.getAdapter().getItemCount() - this.spanCount) {
            rect.bottom = this.activity.getResources().getDimensionPixelOffset(R.dimen.pattern_margin);
        } else if (!this.activity.hasAuthor && 8 <= position && position <= 9) {
            rect.bottom = this.activity.getResources().getDimensionPixelOffset(R.dimen.pattern_margin);
        }
    }
}
