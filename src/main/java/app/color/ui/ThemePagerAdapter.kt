/*
 * Pages through artwork: page 0 lists every record with a category, page 1 lists the themes, and
 * each later page lists the records for one entry in data, giving data.size plus two pages. Each
 * page is a grid RecyclerView whose query runs on a Realm instance that the adapter opens when
 * built and closes when the activity is destroyed. Picture pages share one view pool, and their
 * adapters stop listening to their results when the page is destroyed.
 */
package app.color.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.inapp.incolor.R
import io.realm.Sort
import io.realm.Realm
import io.realm.RealmResults
import prefs.PrefsUtil

class ThemePagerAdapter(val activity: AppCompatActivity, val data: RealmResults<Artwork>) : PagerAdapter() {
    val realm = Realm.getDefaultInstance()

    init {
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY && !realm.isClosed) realm.close()
        })
    }
    // the "all" and "theme" pages come before the per-theme pages
    val extraPages = 2

    override fun getCount(): Int {
        return data.size + extraPages
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // instantiateItem returns the page view itself, so a view belongs to an object only when
        // the two are equal.
        return `object`.equals(view)
    }

    override fun getPageTitle(position: Int): CharSequence {
        // Positions past the two fixed pages map into data by subtracting extraPages; position 3
        // gives the name of data[1].
        return when (position) {
            0 -> activity.getString(R.string.all)
            1 -> activity.getString(R.string.theme)
            else -> IoUtils.getLocalString2(data[position - extraPages].name)
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = (LayoutInflater.from(container.context).inflate(R.layout.item_more_recyclerview, container, false) as RecyclerView).apply {
            layoutManager = GridLayoutManager(container.context, resources.getInteger(R.integer.span_count))
        }
        realm.run {
            when (position) {
                1 -> view.adapter = ThemeAdapter(this.where(Artwork::class.java).apply {
                    equalTo("isCategory", false)
                    sort("createdAt", Sort.DESCENDING)
                }.findAll(), PrefsUtil.getLong(Long.MAX_VALUE, "LAST_NUMBER_THEME_UPDATE", container.context))
                else -> {
                    // Page 0 filters by a non-null category instead, so its empty key is never
                    // used in the query.
                    val key = when (position) {
                        0 -> ""
                        else -> data[position - extraPages].source
                    }
                    // This local data shadows the constructor's theme list until the end of the
                    // branch.
                    val data = this.where(ArtworkRecord::class.java).apply {
                        equalTo("showInMyWorkOnly", false)
                        when (position) {
                            0 -> isNotNull("category")
                            else -> equalTo("themeOrCategoryKey", key)
                        }
                        sort("createdAt", Sort.DESCENDING)
                    }.findAll()
                    view.adapter = PictureGridAdapter(activity, data, position == 0,PrefsUtil.getLong(
                        Long.MAX_VALUE,
                        "LAST_NUMBER_PIC_UPDATE",
                        container.context
                    ))
                    // Only picture pages join the shared pool; the theme page at position 1 keeps
                    // its own pool.
                    view.setRecycledViewPool(recycledPool)
                }
            }
        }

        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        (`object` as RecyclerView).adapter.run {
            // Theme pages and a null adapter fail this check, so only picture pages detach from
            // their results.
            if (this is PictureAdapter) source.removeChangeListener(this)
        }
        container.removeView(`object` as View)
    }

    val recycledPool = RecyclerView.RecycledViewPool()
}
