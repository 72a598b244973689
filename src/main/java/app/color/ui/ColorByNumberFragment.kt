/*
 * Shows the colour-by-number screen: a toolbar, a radio group, and tabs paged over category
 * artworks read from Realm. Views are found in onCreateView and wired in onViewCreated, and the
 * Realm opened there is closed in onDestroyView. Compact mode is on while the user holds a
 * subscription. It hides the subscribe button, lets the toolbar block wrap its content and drops
 * the tab margin. onResume re-reads the subscription and redoes the layout and refreshes the pages
 * only when that state has changed.
 */
package app.color.ui

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.main.ui.MainActivityCallbacks
import com.ixtafen.color.AnalyticsTracker
import com.ixtafen.color.BaseFragment
import com.ixtafen.color.MainActivity
import com.ixtafen.color.UserSession
import com.google.android.material.tabs.TabLayout
import com.ixtafen.colorbynumber.ColorByNumberDataSource
import com.inapp.incolor.R
import io.realm.Realm
import io.realm.RealmResults

@Suppress("DEPRECATION")
class ColorByNumberFragment : BaseFragment(0) {
    var toolbar: Toolbar? = null
    var tabLayout: TabLayout? = null
    var viewPager: ViewPager? = null
    var subscribeButton: View? = null

    lateinit var toolbarLayout: View
    lateinit var radioGroup: RadioGroup

    lateinit var userAgent: UserSession
    /**
     * Holds the subscription state last applied to the layout; onResume compares the current state
     * against it to detect a change.
     */
    var compactMode: Boolean = false
    lateinit var callback: MainActivityCallbacks
    lateinit var realm: Realm
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // The host must implement MainActivityCallbacks; any other activity makes this cast throw.
        callback = activity as MainActivityCallbacks
    }

    /**
     * Needs onCreateView to have run first, since toolbarLayout is lateinit. Example: compact mode
     * gives WRAP_CONTENT height and a zero bottom margin; otherwise both values come from
     * dimension resources.
     */
    fun updateToolbarLayout() {
        var layoutHeight = resources.getDimensionPixelSize(R.dimen.toolbarlayout_height3)
        if (compactMode) {
            layoutHeight = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        val margin = if (compactMode) 0 else resources.getDimensionPixelSize(R.dimen.tablayout_margin_bottom)
        subscribeButton?.visibility = if (compactMode) View.GONE else View.VISIBLE
        val params = toolbarLayout.layoutParams
        params.height = layoutHeight
        toolbarLayout.layoutParams = params
        tabLayout?.let {
            val tabParams = it.layoutParams as LinearLayout.LayoutParams
            tabParams.bottomMargin = margin
            it.layoutParams = tabParams
        }
    }

    /**
     * Live results owned by realm; they feed the pager adapter and cannot be used once
     * onDestroyView closes realm.
     */
    lateinit var data: RealmResults<Artwork>
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_color_by_number_main, container, false)!!
        toolbar = root.findViewById(R.id.toolbar)
        tabLayout = root.findViewById(R.id.tabLayout)
        viewPager = root.findViewById(R.id.viewPager)
        subscribeButton = root.findViewById(R.id.subscribe)
        radioGroup = root.findViewById(R.id.radioGroup)
        toolbarLayout = root.findViewById(R.id.toolbarlayout)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as MainActivity).setupToolbar(toolbar)
        toolbar!!.inflateMenu(R.menu.tool)
        toolbar!!.setNavigationOnClickListener(MenuClickListener(this, 1))
        // The bundled catalogue is read into the store once a process, before the pages query it.
        ColorByNumberDataSource.init()
        realm = Realm.getDefaultInstance()
        // Only rows flagged isCategory become pages, ordered by name, so the tab order follows the
        // names.
        val query = realm.where(Artwork::class.java).apply {
            equalTo("isCategory", true)
            sort("name")
        }
        data = query.findAll()
        viewPager!!.adapter = ThemePagerAdapter(activity as AppCompatActivity, data)
        tabLayout!!.setupWithViewPager(viewPager)
        subscribeButton?.setOnClickListener(MenuClickListener(this, 0))

        // The button is checked before the listener is set, so this preselection does not reach
        // TagChangeListener.
        radioGroup.check(R.id.color_by_number)
        radioGroup.setOnCheckedChangeListener(TagChangeListener(this, 0))

        userAgent = UserSession.getInstance(activity)
        // Read here because it needs the attached activity; updateToolbarLayout then applies the
        // result.
        compactMode = userAgent.isSubscribedWithSku(activity)
        updateToolbarLayout()

        AnalyticsTracker.getInstance().recordSubscriptionExposure("number_color_entrance")
    }

    override fun onResume() {
        super.onResume()
        val premium = userAgent.isSubscribedWithSku(activity)
        // Example: compactMode false and the user now subscribed is a mismatch, so the flag flips
        // to true and the layout is redone; equal values skip all work.
        if (compactMode == premium) return
        compactMode = !compactMode
        updateToolbarLayout()
        val view = viewPager ?: return
        val size = view.childCount
        // Pages appear as RecyclerView children of the pager, and rebinding them lets each list
        // redraw for the new subscription state; other child types are skipped.
        for (positon in 0 until size) {
            val fragment = view.getChildAt(positon)
            if (fragment !is RecyclerView) continue
            fragment.adapter?.notifyDataSetChanged()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        realm.close()
    }
}
