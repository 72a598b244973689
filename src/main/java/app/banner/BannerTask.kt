/*
 * Timer task that hands banner work to the pager's UI thread through post, because run executes on
 * the timer's own thread.
 */
package app.banner

import androidx.viewpager.widget.ViewPager
import app.main.ui.AutoScrollRunnable
import app.tasks.PostTask
import java.io.Serializable
import java.util.TimerTask
import kotlin.jvm.internal.Ref

class BannerTask(
    private val pager: ViewPager,
    private val `object`: Serializable,
    private val type: Int
) : TimerTask() {
    override fun run() {
        when (type) {
            // Type 0 needs a Ref.BooleanRef and any other type needs a BooleanArray; otherwise the
            // cast throws ClassCastException.
            0 -> pager.post(PostTask(7, (`object` as Ref.BooleanRef), pager))
            else -> {
                val initBanner = `object` as BooleanArray
                pager.post(AutoScrollRunnable(initBanner, pager, 1))
            }
        }
    }
}
