/*
 * Watches banner paging. It folds each selected position back into the range of real banners. When
 * the user starts dragging and there is more than one banner, it stops the owner's auto-scroll
 * timer.
 */
package app.banner

import androidx.viewpager.widget.ViewPager
import kotlin.jvm.internal.Ref

class BannerPageListener(
    private val pager: ViewPager,
    private val state: Ref.IntRef,
    private val owner: HomeAdapter,
) : ViewPager.OnPageChangeListener {

    /**
     * Stays true from the first drag until the pager goes idle, so a drag cancels the timer only
     * once.
     */
    private var scrolling = false

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        // Jumps without animation: with 3 banners, position 5 becomes item 2.
        pager.setCurrentItem(position % state.element, false)
    }

    override fun onPageScrollStateChanged(state: Int) {
        // The parameter shadows the field, so this.state is the banner count.
        if (this.state.element > 1) {
            if (state == ViewPager.SCROLL_STATE_DRAGGING && !scrolling) {
                scrolling = true
                if (owner.autoScrollTimer != null) {
                    owner.autoScrollTimer!!.cancel()
                }
                // Cleared so the owner sees that no timer is running.
                owner.autoScrollTimer = null
            } else if (state == ViewPager.SCROLL_STATE_IDLE && scrolling) {
                scrolling = false
            }
        }
    }
}
