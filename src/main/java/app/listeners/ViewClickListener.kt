package app.listeners

import android.view.View

/** A click handler that says whether it handled the click (the dialog then closes). */
interface ViewClickListener {
    fun onClick(v: View?): Boolean
}
