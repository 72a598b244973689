/*
 * Shows a tabbed ViewPager of picture grids filled from Realm queries. Two fixed tabs come first,
 * all works and the non-category themes, then one tab per category Theme sorted by name. The
 * fragment opens a Realm in onViewCreated for the category list, and ThemePagerAdapter opens its
 * own Realm when built for the per-page queries; onDestroyView closes both. Each page is a
 * RecyclerView created in instantiateItem and disposed in destroyItem. Pages mark items as new by
 * comparing createdAt with a timestamp kept in preferences.
 */
package com.ixtafen.colorbynumber

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.ixtafen.ads.R
import com.ixtafen.color.PremiumActivity
import com.ixtafen.color.main.MainFragment
import com.google.android.material.tabs.TabLayout
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort
import java.util.AbstractList

class ColorByNumberMainFragment : com.ixtafen.color.BaseFragment() {
    private lateinit var data: List<Theme>
    private lateinit var realm: Realm

    var toolbar: Toolbar? = null
    var viewPager: ViewPager? = null
    var tabLayout: TabLayout? = null
    var subscribe: View? = null

    /**
     * Set in onAttach by casting the host activity, so any other host throws ClassCastException
     * there.
     */
    lateinit var listener: com.ixtafen.color.MainActivity

    private fun bindView(view: View) {
        toolbar = view.findViewById(R.id.toolbar)
        tabLayout = view.findViewById(com.ixtafen.color.R.id.tabLayout)
        viewPager = view.findViewById(R.id.viewPager)
        subscribe = view.findViewById(com.unity3d.ads.R.id.tag_screen_reader_focusable)
    }

    private fun setUpToolbar() {
        (activity as com.ixtafen.color.MainActivity).setUpDrawerToggle(toolbar)
        // Relies on bindView having run in onCreateView; the !! throws if the layout has no
        // toolbar.
        toolbar!!.inflateMenu(com.ixtafen.color.R.menu.tool)
        toolbar!!.setNavigationOnClickListener {
            listener.onMenuClick()
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        listener = activity as com.ixtafen.color.MainActivity
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        val inflate = layoutInflater.inflate(com.ixtafen.color.R.layout.fragment_color_by_number_main, viewGroup, false)
        bindView(inflate)
        return inflate
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so the view hides once the user has subscribed and comes back.
        subscribe?.visibility = if (com.ixtafen.color.UserAgent.isSubscribe()) View.GONE else View.VISIBLE
    }

    override fun onDestroyView() {
        (viewPager?.adapter as? ThemePagerAdapter)?.realm?.close()
        realm.close()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        setUpToolbar()

        realm = Realm.getDefaultInstance()
        // These live results belong to this realm and stay usable only until onDestroyView closes
        // it.
        data = realm.where(Theme::class.java).equalTo("isCategory", true)
                .findAllSorted("name")

        viewPager!!.adapter = ThemePagerAdapter(activity as AppCompatActivity, data)
        tabLayout!!.setupWithViewPager(viewPager)

        subscribe?.setOnClickListener {
            PremiumActivity.show(activity)
        }
    }

    class ThemePagerAdapter(val activity: AppCompatActivity, val data: List<Theme>) : androidx.viewpager.widget.PagerAdapter() {
        /**
         * Tabs 0 and 1 are fixed, so a category sits at position minus extraPages: with 3
         * categories getCount is 5 and position 4 maps to data[2].
         */
        val extraPages = 2
        /**
         * Only the PictureWorkAdapter pages set this pool, so their item views can be reused
         * across tabs; the themes page keeps its own.
         */
        val recycledViewPool = RecyclerView.RecycledViewPool()
        val enabled = true
        var realm: Realm = Realm.getDefaultInstance()

        override fun destroyItem(container: ViewGroup, i: Int, obj: Any) {
            // obj is the RecyclerView that instantiateItem returned; a BaseWorkAdapter is disposed
            // before its view leaves the container.
            val adapter = (obj as RecyclerView).adapter
            if (adapter is BaseWorkAdapter<*>) {
                adapter.dispose()
            }
            container.removeView(obj as View)
        }

        override fun getCount(): Int {
            return data.size + extraPages
        }

        override fun getPageTitle(i: Int): CharSequence? {
            return when (i) {
                0 -> {
                    activity.getString(com.ixtafen.color.R.string.all)
                }
                1 -> {
                    activity.getString(com.ixtafen.color.R.string.theme)
                }
                else -> {
                    data[i - extraPages].name.toLocal()
                }
            }
        }

        override fun instantiateItem(container: ViewGroup, i: Int): Any {
            val recyclerView = LayoutInflater.from(container.context).inflate(com.ixtafen.color.R.layout.item_more_recyclerview, container, false) as RecyclerView
            recyclerView.layoutManager = GridLayoutManager(container.context, recyclerView.resources.getInteger(com.ixtafen.color.R.integer.span_count))
            if (i == 1) {
                val themes = realm.where(Theme::class.java).equalTo("isCategory", false)
                        .findAllSorted("createdAt", Sort.DESCENDING)
                val lastUpdate = com.ixtafen.color.util.PrefsUtils
                        .getLongValue(container.context, "LAST_NUMBER_THEME_UPDATE", Long.MAX_VALUE)
                recyclerView.adapter = ThemesAdapter(themes, lastUpdate)
            } else {
                // For page 0 the empty key is never read, because the page-0 query does not filter
                // on it.
                val workOrCategory = if (i == 0) "" else data[i - extraPages].keyName
                val data = if (i == 0)
                    // Page 0 lists every work with a non-null category, and only this page passes
                    // editEnable as true.
                    realm.where(Work::class.java).equalTo("showInMyWorkOnly", false).isNotNull("category")
                            .findAllSorted("createdAt", Sort.DESCENDING)
                else
                    realm.where(Work::class.java).equalTo("showInMyWorkOnly", false)
                            .equalTo("themeOrCategoryKey", workOrCategory)
                            .findAllSorted("createdAt", Sort.DESCENDING)
                val lastUpdate = com.ixtafen.color.util.PrefsUtils
                        .getLongValue(container.context, "LAST_NUMBER_PIC_UPDATE", Long.MAX_VALUE)
                recyclerView.adapter = PictureWorkAdapter(activity, data, i == 0, lastUpdate)
                recyclerView.setRecycledViewPool(recycledViewPool)
            }
            container.addView(recyclerView)
            return recyclerView
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            // A page matches its view only by equality with the RecyclerView that instantiateItem
            // returned.
            return obj == view
        }
    }

    class PictureWorkAdapter(context: AppCompatActivity, liveData: RealmResults<Work>, editEnable: Boolean, val lastUpdate: Long)
        : BaseWorkAdapter<BaseWorkAdapter.ViewHolder>(context, liveData, editEnable) {

        /**
         * A work counts as new when it was created at or after the stored timestamp; equal values
         * count.
         */
        override fun isNew(work: Work) = work.createdAt >= lastUpdate

        override fun onCreateViewHolder(parent: ViewGroup, i: Int): BaseWorkAdapter.ViewHolder {
            return BaseWorkAdapter.ViewHolder(LayoutInflater.from(parent.context).inflate(com.ixtafen.color.R.layout.item_more_picture, parent, false))
        }
    }

    class ThemesAdapter(val themes: AbstractList<Theme>, var lastUpdate: Long) : androidx.recyclerview.widget.RecyclerView.Adapter<ThemesAdapter.ViewHolder>() {

        override fun onBindViewHolder(holder: ThemesAdapter.ViewHolder, i: Int) {
            val context = holder.itemView.context
            val theme = themes[i]
            holder.itemView.setOnClickListener {
                holder.badgeNew.visibility = View.GONE
                // The first click on a new theme sets both the in-memory and stored timestamp to
                // Long.MAX_VALUE, so later binds hide the badges. Other rows already on screen
                // keep theirs until they are rebound.
                if (theme.createdAt >= lastUpdate) {
                    lastUpdate = Long.MAX_VALUE
                    com.ixtafen.color.util.PrefsUtils.setLongValue(context, "LAST_NUMBER_THEME_UPDATE", Long.MAX_VALUE)
                }
                // i is captured at bind time, so the list is read again at click time.
                ThemeActivity.start(context, themes[i].id)
            }

            holder.im.setImageURI(Uri.parse(theme.thumbUri))
            holder.name.text = theme.name.toLocal()

            // A theme also needs createdAt equal to updatedAt, so a theme updated after creation
            // shows no badge even when recent.
            holder.badgeNew.visibility = if (theme.createdAt >= lastUpdate && theme.createdAt == theme.updatedAt) View.VISIBLE else View.GONE
        }

        override fun onCreateViewHolder(parent: ViewGroup, i: Int): ThemesAdapter.ViewHolder {
            return ThemesAdapter.ViewHolder(LayoutInflater.from(parent.context).inflate(com.ixtafen.color.R.layout.item_themes_picture, parent, false))
        }

        override fun getItemCount(): Int {
            return themes.size
        }

        class ViewHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
            val im: ImageView = itemView.findViewById(com.ixtafen.color.R.id.im)
            val name: TextView = itemView.findViewById(R.id.name)
            val badgeNew: TextView = itemView.findViewById(com.ixtafen.color.R.id.badgeNew)
        }

    }
}
