/*
 * Adds a left offset to the first two adapter positions only: half the spacing at position 0 and
 * the full spacing at position 1. Example: spacing -80 gives -40 and -80.
 */
package app.banner

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EdgeSpacingDecoration(val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val adapterPosition = parent.getChildAdapterPosition(view)
        if (adapterPosition == 0) {
            outRect.left = this.spacing / 2
        } else if (adapterPosition == 1) {
            outRect.left = this.spacing
        }
    }
}
