/*
 * Wraps a view as a one-argument function. Modes 0 and 1 pass it with a ki to Gn.b or Gn.a. Other
 * modes return a new FrameLayout, built from the Context argument, that holds the view at full
 * size.
 */
package app.dispatch2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.inmobi.media.Gn
import com.inmobi.media.ki

class ViewAttacher(val view: View, val mode: Int) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? = when (mode) {
        0 -> Gn.b(view, input as ki)
        1 -> Gn.a(view, input as ki)
        else -> {
            val container = FrameLayout(input as Context)
            container.addView(view, ViewGroup.LayoutParams(-1, -1))
            container
        }
    }
}
