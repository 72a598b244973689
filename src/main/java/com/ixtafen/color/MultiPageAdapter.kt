/*
 * Supplies the pages of a ViewPager, where the integer type decides both what the untyped data
 * argument must be and which pages appear. Types 0, 1, 2 and any unknown value build two inflated
 * import pages using a fragment's activity, an activity or a plain Context. Type 3 shows four
 * image resources, and type 4 shows blank views, as many as an IntRef holds. Each page's view is
 * itself the key object, so isViewFromObject compares by identity and destroyItem removes that
 * same view.
 */
package com.ixtafen.color

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.inapp.incolor.R
import kotlin.jvm.internal.Ref

class MultiPageAdapter(private val data: Any, private val type: Int) : PagerAdapter() {

    /**
     * Type 3 always reports 4 pages, so its IntArray needs at least four drawable ids. Type 4
     * reads the count from the IntRef on every call, so changing its element changes the page
     * count.
     */
    override fun getCount(): Int {
        return when (type) {
            0-> 2
            1-> 2
            2-> 2
            3-> 4
            4-> (data as Ref.IntRef).element
            else-> 2
        }
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return when (type) {
            0-> view === `object`
            1-> view === `object`
            2-> view === `object`
            3-> view === `object`
            4-> view === `object`
            else-> view === `object`
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        return when (type) {
            0-> {
                // Position 0 gets item_import1, and every later position gets item_import2.
                val layoutId = if (position == 0) R.layout.item_import1 else R.layout.item_import2
                // The view is inflated with attachToRoot false and then added by hand, so the view
                // itself can be returned as the page key.
                val view:View = (data as CreationFragment).activity!!.layoutInflater.inflate(layoutId, container, false)
                container.addView(view)
                return view
            }
            1-> {
                val layoutId = if (position == 0) R.layout.item_import1 else R.layout.item_import2
                val view:View = (data as CreatorSpaceFragment).activity!!.layoutInflater.inflate(layoutId, container, false)
                container.addView(view)
                return view
            }
            2-> {
                val layoutId = if (position == 0) R.layout.item_import1 else R.layout.item_import2
                val view:View = (data as Photo2LineArtActivity).layoutInflater.inflate(layoutId, container, false)
                container.addView(view)
                return view
            }
            3-> {
                val view = ImageView(container.context)
                view.setImageResource((data as IntArray)[position])
                container.addView(view)
                return view
            }
            4-> {
                // Each page is an empty View with no content.
                val view = View(container.context)
                container.addView(view)
                return view
            }
            else-> {
                val layoutId = if (position == 0) R.layout.item_import1 else R.layout.item_import2
                val view = LayoutInflater.from(data as Context).inflate(layoutId, container, false)
                container.addView(view)
                return view
            }
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        when (type) {
            0-> container.removeView(`object` as View)
            1-> container.removeView(`object` as View)
            2-> container.removeView(`object` as View)
            3-> container.removeView(`object` as View)
            4-> container.removeView(`object` as View)
            else-> container.removeView(`object` as View)
        }
    }
}
