/*
 * Recycler item that indents its row by nesting depth and passes binding and clicks on to the
 * supplied callbacks.
 */
package app.recycler

import android.content.Context
import android.view.View
import com.ixtafen.debugger.item.RecyclerItem

class ClickableRecyclerItem(
    val bindCallback: (View) -> Unit,
    itemCallback: ((RecyclerItem) -> Unit)? = null,
    val clickCallback: ((Context) -> Unit)? = null
): RecyclerItem(itemCallback), View.OnClickListener {
    override fun onBindView(view: View) {
        // Left padding grows with depth: a paddingRight of 16 at deep 2 gives 48.
        view.setPadding(view.paddingRight * (deep + 1), 0, view.paddingRight, 0)
        view.setOnClickListener(this)
        bindCallback.invoke(view)
    }

    override fun onClick(view: View?) {
        // Only clicks on views tagged with this item reach clickCallback.
        if (view?.tag != this) return
        this.clickCallback?.invoke(view.context)
    }
}
