/*
 * Shows a titled staggered grid of patterns for one of three listings chosen by an intent extra:
 * recommended, a named theme, or painter likes. onCreate uses one Realm to build the click
 * handler, the NewPageAdapter and the repository query. It then subscribes to the matching stream
 * and passes each emitted list, on the main thread, to PatternListAdInserter. onResume removes an
 * ad entry once the user's subscription turns on, and onDestroy unsubscribes before closing the
 * Realm.
 */
package com.ixtafen.color.home

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.banner.PatternListAdInserter
import app.brush.StringTranslator
import app.main.ui.MainClickHandler
import app.reactive.Observable2
import app.reactive.Subscription
import app.repository.PagesRepository
import com.ixtafen.color.BaseActivity
import com.ixtafen.color.UserSession
import com.ixtafen.color.data.Pattern
import com.ixtafen.color.main.NewPageAdapter
import com.inapp.incolor.R
import io.realm.Realm
import rx.android.schedulers.AndroidSchedulers

class PatternListActivity : BaseActivity() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var title: TextView

    private var subscription: Subscription? = null
    /**
     * Starts from the subscription state read in onCreate. Once it is true, onResume stops
     * searching for ad entries.
     */
    var adsDisabled = false

    private lateinit var userAgent: UserSession
    /**
     * Opened when the activity is constructed and shared with the repository, click handler and
     * adapter. It is closed only in onDestroy.
     */
    private val realm = Realm.getDefaultInstance()
    lateinit var adp: NewPageAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pattern_list)

        recyclerView = findViewById(R.id.recyclerView)
        title = findViewById(butterknife.R.id.title)
        // A missing type extra falls back to the recommended listing.
        val type = intent.getIntExtra(EXTRA_TYPE, TYPE_RECOMMEND)
        val name = intent.getStringExtra(EXTRA_NAME)
        val repository = PagesRepository.getInstance(realm)
        // Maps a theme's display name to the tag the repository queries. A name that is not in
        // this map gives a null tag.
        val themes = mapOf("International Womens Day" to "International-Womens-Day",
                "St Patrick's Day" to "St-Patricks-Day",
                "Easter" to "Easter")


        val clickHandler = MainClickHandler(fragmentManager, this@PatternListActivity,
                { },
                realm, { })

        userAgent = UserSession.getInstance(this)
        adsDisabled = userAgent.isSubscribed
        // The same span count drives both the grid layout and the ad inserter.
        val columnCount = resources.getInteger(R.integer.span_count)
        adp = NewPageAdapter(this, clickHandler, userAgent, realm, R.layout.item_new_page3)
        recyclerView.adapter = adp
        recyclerView.layoutManager = StaggeredGridLayoutManager(columnCount,
                StaggeredGridLayoutManager.VERTICAL)

        lateinit var observable: Observable2<List<Pattern>>
        when (type) {
            TYPE_RECOMMEND -> {
                title.setText(R.string.recommend)
                observable = repository.getRecommendPages(50) as Observable2<List<Pattern>>
            }
            TYPE_THEME -> {
                title.text = StringTranslator.translate(name)
                val themeTag = themes[name]
                // Theme listings are not capped, unlike the 50-item limit used by the other two
                // listings.
                observable = repository.getThemePages(themeTag, Int.MAX_VALUE) as Observable2<List<Pattern>>
            }
            TYPE_PAINTER_LIKES -> {
                title.setText(R.string.painter_like)
                observable = repository.getPainterLikePages(50) as Observable2<List<Pattern>>
            }
        }
        val adInserter = PatternListAdInserter(this, columnCount)

        // The subscription is kept so onDestroy can end it.
        subscription = observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { adInserter(it as MutableList<Pattern>) }
    }

    override fun onDestroy() {
        // Unsubscribing first stops results from arriving after the Realm that backs them is
        // closed.
        subscription?.unsubscribe()
        realm.close()
        super.onDestroy()
    }
    fun onClick(view: View) {
        onBackPressed()
    }
    override fun onResume() {
        super.onResume()
        // Runs only on the first resume after isSubscribed turns true when it was false before.
        // For example, if it was false in onCreate and is true now, the first pattern whose uid is
        // "ad" is removed, and only that position is reported to the adapter.
        if (!adsDisabled && userAgent.isSubscribed) {
            adsDisabled = true
            val patterns = adp.patterns
            var adPos = -1
            for (i in patterns.indices) {
                if (patterns[i].uid == "ad") {
                    adPos = i
                    break
                }
            }
            if (adPos >= 0) {
                patterns.removeAt(adPos)
                adp.notifyItemRemoved(adPos)
            }
        }
    }
    companion object {
        private const val EXTRA_TYPE = "EXTRA_TYPE"
        private const val EXTRA_NAME = "EXTRA_NAME"
        const val TYPE_RECOMMEND = 0
        const val TYPE_THEME = 1
        const val TYPE_PAINTER_LIKES = 2
    }
}
