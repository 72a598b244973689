/*
 * Builds the pages of a looping banner carousel, picking one of four layouts per page from a list
 * of banner type codes and setting each page's click handling. The count held in state decides
 * whether the pager loops. With more than one banner it reports a huge page count and maps every
 * position back into items by modulo, so paging can go on in either direction. Event pages read
 * their icon from the owner's loaded data, so that data must be present before an event banner is
 * built.
 */
package app.banner

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.callbacks.ClickDispatcher
import app.clicks.ClickHandler
import app.coloring.ui.MenuClickListener
import app.util.AppConfig
import com.ixtafen.color.data.Pattern
import com.inapp.incolor.R
import kotlin.jvm.internal.Ref

class BannerAdapter(
    private val items: ArrayList<Int>,
    private val state: Ref.IntRef,
    private val owner: HomeAdapter,
    private val mode: Ref.BooleanRef,
    private val primaryPager: ViewPager,
    private val secondaryPager: ViewPager,
    private val pageWidth: Float,
) : PagerAdapter() {

    override fun getCount(): Int {
        // Int.MAX_VALUE pages let the pager scroll without end; with a single banner only position
        // 0 exists.
        return if (state.element > 1) Int.MAX_VALUE else 1
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // instantiateItem returns the inflated view itself as the page key, so identity is the
        // match.
        return view === `object`
    }

    override fun getPageWidth(position: Int): Float {
        // Every page takes the same fraction of the pager's width.
        return pageWidth
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Banner types: 2 = event, 1 = more games, 4 = subscribe, anything else = survey
        val isEvent = items[position % state.element] == 2
        val isMoreGame = items[position % state.element] == 1
        val isSubscribe = items[position % state.element] == 4
        val view = LayoutInflater.from(container.context).inflate(
            if (isEvent) {
                R.layout.item_banner_event2
            } else if (isMoreGame) {
                R.layout.item_banner_moregame2
            } else if (isSubscribe) {
                R.layout.item_banner_subscribe
            } else {
                R.layout.item_banner_survey2
            }, container, false
        )
        val bt = view.findViewById<TextView>(R.id.button)
        if (isEvent) {
            val loadedData = owner.loadedData
            // 获取活动的图标
            val pattern: Pattern = loadedData!!.activityPages[0]
            val im = view.findViewById<ImageView>(R.id.im)
            val uri = Uri.parse(pattern.thumbUri)
            im.setImageURI(uri)

            view.setOnClickListener(ClickDispatcher(19, owner, pattern.name))
        } else if (isMoreGame) {
            view.setOnClickListener(MenuClickListener(9))
        } else if (isSubscribe) {
            bt.setText(if (AppConfig.freeTrialEnabled) R.string.try_for_free else R.string.subscribe)
            view.setOnClickListener(ClickHandler(container, 24))
        } else {
            bt.setText(if (AppConfig.freeTrialEnabled) R.string.try_for_free else R.string.subscribe)
            view.setOnClickListener(
                PromoClickListener(mode, view, owner, items, state, primaryPager, secondaryPager, this)
            )
        }

        // The page is added to the container here and removed again in destroyItem.
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
