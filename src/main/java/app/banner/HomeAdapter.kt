/*
 * Drives the home screen's vertical list of sections. Each row's view type comes from
 * sectionOrder, and a single loading row is shown until loadedData is set. The constructor starts
 * an IO fetch whose result arrives on the main thread. Binding the recommend, theme, artist,
 * categories, community and tag rows also starts a fetch, recorded in both subscriptionsByPosition
 * and the shared subscriptions list so that a rebind replaces it rather than adding another. The
 * banner row wires a paging ViewPager to a second pager and a Timer, and tag rows read their title
 * and query from tagNames by position.
 */
package app.banner

import android.app.Activity
import android.app.Fragment
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager.widget.ViewPager
import app.brush.StringTranslator
import app.callbacks.ClickDispatcher
import app.main.ui.MainClickHandler
import app.main.ui.PatternClickListener
import app.model.HomeData
import app.reactive.Observable2
import app.reactive.Subscription
import app.repository.PageMapper
import app.repository.PagesRepository
import app.repository.RemoteSourceSelector
import app.util.AppConfig
import app.util.AppHelper
import com.ixtafen.color.MultiPageAdapter
import com.ixtafen.color.RemoteFetchCallable
import com.ixtafen.color.UserSession
import com.ixtafen.color.data.Book
import com.ixtafen.color.main.NewPageAdapter
import com.ixtafen.sdkx.sdkX
import com.inapp.incolor.R
import consumers.AdResultConsumer
import io.realm.Realm
import kotlin.jvm.internal.Ref
import logging.Logger2
import rx.schedulers.Schedulers
import rx.android.schedulers.AndroidSchedulers
import subscriptions.SubscriptionList
import util.random.AbstractRandom
import utils.BitmapUtils
import java.util.Collections
import java.util.Timer

class HomeAdapter(
    host: MainClickHandler,
    realm: Realm,
    fragment: Fragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stored as PatternClickListener, but the recommend, artist and tag branches cast it back to
     * MainClickHandler for the nested adapters. The constructor only accepts a MainClickHandler,
     * so those casts hold.
     */
    val host: PatternClickListener
    val realm: Realm
    /**
     * Must be assigned before an explore-more row binds, because that row reads entries from index
     * 6 on; reading it while unassigned throws.
     */
    lateinit var categories: List<String>
    /**
     * While null, getItemCount reports one loading row instead of the sections.
     */
    var loadedData: HomeData? = null
    /**
     * Section view type ids start at 1 because 0 is the loading row. Each value placed in
     * sectionOrder positions a section, picks its layout in onCreateViewHolder and picks its
     * branch in onBindViewHolder.
     */
    val viewTypeBanner: Int = 1
    val viewTypeSubscribe: Int = 2
    val viewTypeRecommend: Int = 3
    val viewTypeTag: Int = 4
    val viewTypeTheme: Int = 5
    val viewTypeArtist: Int = 6
    val viewTypeCategories: Int = 7
    val viewTypeCommunity: Int = 8
    val viewTypeFreeTool: Int = 9
    val viewTypePrimeTool: Int = 10
    val viewTypeExploreMore: Int = 11
    val activity: Activity
    /**
     * Maps display names to hyphenated keys. Only the values are read: the theme query receives
     * them in insertion order, which mapOf keeps.
     */
    val categoryNames: Map<String, String?> = mapOf(
        Pair<String, String?>(
            "International Womens Day",
            "International-Womens-Day"
        ), Pair<String, String?>("St Patrick's Day", "St-Patricks-Day"), Pair<String, String?>(
            "Easter",
            "Easter"
        )
    )
    val pageRepository: PagesRepository
    /**
     * Every fetch started here, from the constructor and from each bind, is added to this list, so
     * one list holds all of them.
     */
    @JvmField val subscriptions: SubscriptionList = SubscriptionList(0)
    /**
     * Maps an adapter position to the latest fetch started for that row. On rebind the previous
     * fetch is taken out of subscriptions before the new one is stored, so each position keeps at
     * most one entry.
     */
    val subscriptionsByPosition: SparseArray<Subscription?> =
        SparseArray<Subscription?>()
    /**
     * At most one Timer is kept, because the banner bind cancels any existing timer before
     * deciding whether to start another.
     */
    var autoScrollTimer: Timer? = null
    /**
     * Set in init from AppHelper.shouldShowSurvey. During banner binding it decides whether page
     * kind 3 stays in the list.
     */
    var isTablet: Boolean
    /**
     * Row order given as view types, and its size is the item count once data is loaded. Starts as
     * banner, recommend, subscribe.
     */
    @JvmField val sectionOrder: ArrayList<Int>
    /**
     * Indexed by adapter position and created with the same length as sectionOrder. A tag row
     * reads its title and query from its own slot, so both lists must stay aligned whenever
     * sectionOrder changes.
     */
    val tagNames: ArrayList<String>
    /**
     * Read from R.bool.is_tab. The categories row sets up its nested thumbnail grid only when this
     * is true.
     */
    val isTabLayout: Boolean
    /**
     * UserSession for this activity. The banner drops page kind 4 when it reports a subscription,
     * and the nested page adapters receive it.
     */
    val appConfig: UserSession


    init {
        this.host = host
        this.realm = realm
        activity = fragment.getActivity()
        pageRepository = PagesRepository.getInstance(realm)
        isTablet = AppHelper.shouldShowSurvey(activity)
        sectionOrder = arrayListOf(
            viewTypeBanner,
            viewTypeRecommend,
            viewTypeSubscribe
        )
        // One (initially empty) tag name per section
        tagNames = ArrayList<String>(sectionOrder.size).also { list ->
            repeat(sectionOrder.size) { list.add("") }
        }
        isTabLayout = activity.getResources().getBoolean(R.bool.is_tab)

        val isLandscape = activity.getResources().getBoolean(R.bool.landscape)

        appConfig = UserSession.getInstance(activity)

        // Runs getAll on the IO scheduler and delivers its result on the main thread to a handler
        // built around this adapter.
        val homeDataSubscription = RemoteSourceSelector.getInstance().getAll()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                androidx.activity.result.FunctionAction(
                    com.moloco.sdk.internal.services.bidtoken.DispatchCallback(this, 22),
                    11
                )
            )
        // Tracked in the shared list alongside the per-row fetches.
        subscriptions.add2(homeDataSubscription)
    }

    override fun getItemCount(): Int {
        // Example: loadedData null gives 1; once it is set, the initial three-entry sectionOrder
        // gives 3.
        return if (loadedData == null) 1 else sectionOrder.size
    }

    override fun getItemViewType(position: Int): Int {
        // A count of 1 gives type 0, the loading layout. Otherwise the type is the sectionOrder
        // entry at that position, e.g. position 1 gives viewTypeRecommend (3).
        return if (getItemCount() == 1) 0 else sectionOrder.get(position)
    }

    /**
     * Removes every EdgeSpacingDecoration, scanning from the last index down so that each removal
     * leaves the indices still to be checked unchanged. It runs before a new decoration is added,
     * so rebinding a row never stacks offsets.
     */
    private fun removeEdgeSpacing(recyclerView: RecyclerView) {
        for (i in recyclerView.itemDecorationCount - 1 downTo 0) {
            if (recyclerView.getItemDecorationAt(i) is EdgeSpacingDecoration) {
                recyclerView.removeItemDecorationAt(i)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every row is created as a SectionViewHolder, so the cast holds. A loading row (type 0)
        // matches none of the branches below and binds nothing.
        val viewHolder = holder as SectionViewHolder
        val viewType = getItemViewType(position)
        if (viewType == viewTypeBanner) {
            val itemView = viewHolder.itemView
            // This local shadows the field: the local decides whether page kind 1 stays, while
            // this.isTablet decides page kind 3.
            val isTablet = sdkX.hasAdCard()
            val isTabletLand = itemView.getResources()
                .getBoolean(R.bool.is_tablet_land)
            // A mutable flag handed to both BannerAdapter and BannerTask, so both work on the same
            // object.
            val dummyPage = Ref.BooleanRef()
            // Candidate banner page kinds, and each condition below may drop one. Example: field
            // isTablet false, local isTablet true, not subscribed gives [1, 2, 4], so dummyCount
            // is 3. On this list, remove(3) removes the value 3, not index 3.
            val sizes = arrayListOf(1, 2, 3, 4)
            if (!this.isTablet) {
                sizes.remove(3)
            }
            if (!isTablet) {
                sizes.remove(1)
            }
            if (this.appConfig.isSubscribed()) {
                sizes.remove(4)
            }
            // The same IntRef goes to MultiPageAdapter, BannerAdapter and BannerPageListener, so
            // all three read one shared page count.
            val dummyCount = Ref.IntRef()
            dummyCount.element = sizes.size
            // The dummy pager gets its own adapter here. The main pager's adapter and its page
            // listener also receive this pager.
            val viewPager2 = itemView.findViewById<ViewPager>(R.id.dummyViewPager)
            viewPager2.setAdapter(MultiPageAdapter(dummyCount, 4))
            val viewPager = itemView.findViewById<ViewPager>(R.id.viewPager)
            // Keeps up to three pages on each side of the current one alive.
            viewPager.setOffscreenPageLimit(3)
            // Fraction of the screen width given to a page: 1 by default, or on tablet landscape
            // the page-width dimension divided by the screen width, e.g. 600 px / 1200 px gives
            // 0.5.
            var leftPosition = 1f
            if (isTabletLand) {
                val metrics = itemView.getResources().getDisplayMetrics()
                leftPosition = itemView.getResources()
                    .getDimension(R.dimen.tablet_land_page_width) / metrics.widthPixels
            }
            viewPager.setAdapter(
                BannerAdapter(
                    sizes, dummyCount, this, dummyPage, viewPager2, viewPager, leftPosition
                )
            )
            // Only with more than one page does the pager start at this large index instead of 0.
            // With a single page it stays put and no timer is started.
            if (dummyCount.element > 1) {
                viewPager.setCurrentItem(1073741823)
            }
            // Clears listeners added by earlier binds of this view, so only one BannerPageListener
            // reacts to page changes.
            viewPager.clearOnPageChangeListeners()
            viewPager.addOnPageChangeListener(
                BannerPageListener(viewPager2, dummyCount, this)
            )
            // Cancelling before replacing keeps at most one timer alive; otherwise every rebind
            // would add another scroll cycle.
            if (autoScrollTimer != null) autoScrollTimer!!.cancel()
            autoScrollTimer = null
            if (dummyCount.element > 1) {
                // The first tick comes after 6 s, then one every 4 s.
                autoScrollTimer = Timer()
                autoScrollTimer!!.schedule(
                    BannerTask(viewPager, dummyPage, 0),
                    6000,
                    4000
                )
            }
        } else {
            val textView = viewHolder.label
            if (viewType == viewTypeSubscribe) {
                // The label text depends on whether AppConfig.freeTrialEnabled is set.
                if (textView != null) textView.setText(if (AppConfig.freeTrialEnabled) R.string.try_for_free else R.string.subscribe)
                if (textView != null) textView.setOnClickListener(
                    NavigationClickListener(
                        this,
                        0
                    )
                )
            } else {
                // The fetching branches below share one pattern: take the row's previous
                // subscription from subscriptionsByPosition, remove it from the shared list, then
                // store the new one under the same position and add it to the shared list.
                val subscriptions = subscriptionsByPosition
                val viewMoreButton = viewHolder.moreButton
                val recyclerView = viewHolder.recyclerView
                val host = host
                val pageRepository = pageRepository
                val composite = this.subscriptions
                if (viewType == viewTypeRecommend) {
                    if (textView != null) textView.setText(R.string.recommend)
                    if (recyclerView != null) {
                        val adapter = NewPageAdapter(
                            activity,
                            host as MainClickHandler?,
                            appConfig,
                            realm,
                            0
                        )
                        val position = viewHolder.bindingAdapterPosition
                        // Ten recommended pages are delivered on the main thread to a ListConsumer
                        // that holds the nested adapter.
                        val callAsync = pageRepository.getRecommendPages(10)
                            .observeOn(AndroidSchedulers.mainThread())
                        val updateList = ListConsumer(adapter, 0)
                        val newSubscription = callAsync.subscribe(
                            androidx.activity.result.FunctionAction(updateList, 8)
                        )
                        val oldSubscription =
                            subscriptions.get(position)
                        // Removal comes before the put, because after the put the old entry would
                        // no longer be reachable through the map.
                        if (oldSubscription != null) composite.remove(oldSubscription)
                        subscriptions.put(position, newSubscription)
                        composite.add2(newSubscription)
                        recyclerView.setAdapter(adapter)
                        val layoutManager: RecyclerView.LayoutManager? = LinearLayoutManager(
                            viewHolder.itemView.getContext(),
                            RecyclerView.HORIZONTAL,
                            false
                        )
                        recyclerView.setLayoutManager(layoutManager)
                    }
                    if (viewMoreButton != null) {
                        val viewMoreClickListener =
                            NavigationClickListener(this, 1)
                        viewMoreButton.setOnClickListener(viewMoreClickListener)
                    }
                } else if (viewType == viewTypeTheme) {
                    if (textView != null) textView.setText(R.string.theme_color)
                    if (recyclerView != null) {
                        val adapter = ThemeAdapter()
                        // Starts with no themes or titles until the query result reaches
                        // AdResultConsumer.
                        adapter.themes = Collections.emptyList()
                        adapter.titles = Collections.emptyList()
                        // Queries with the hyphenated keys from categoryNames, in their insertion
                        // order.
                        val append = pageRepository.getThemePages(
                            categoryNames.values.toList(), 6
                        )
                            .observeOn(AndroidSchedulers.mainThread())
                        val updateList = AdResultConsumer(15, adapter, this)
                        val onThemesLoadedSubscription =
                            append.subscribe(androidx.activity.result.FunctionAction(updateList, 9))
                        val oldSubscription = subscriptions.get(
                            viewHolder
                                .getBindingAdapterPosition()
                        )
                        if (oldSubscription != null) {
                            composite.remove(
                                subscriptions.get(
                                    viewHolder
                                        .getBindingAdapterPosition()
                                ) as Subscription
                            )
                        }
                        subscriptions.put(
                            viewHolder.getBindingAdapterPosition(),
                            onThemesLoadedSubscription
                        )
                        composite.add2(onThemesLoadedSubscription)
                        recyclerView.setAdapter(adapter)
                        val layoutManager: RecyclerView.LayoutManager? = LinearLayoutManager(
                            viewHolder.itemView.getContext(),
                            RecyclerView.HORIZONTAL,
                            false
                        )
                        recyclerView.setLayoutManager(layoutManager)
                    }
                } else if (viewType == viewTypeArtist) {
                    if (textView != null) textView.setText(R.string.artist)
                    if (recyclerView != null) {
                        val homeHost = host as MainClickHandler
                        val adapter = ArtistAdapter(activity, homeHost)
                        val realm = realm
                        // Async Realm query for Book rows whose version equals AppConfig.version
                        // and whose tags field contains the substring "artist". The results become
                        // an observable and are mapped by PageMapper before reaching the adapter
                        // on the main thread.
                        val all = realm.where(Book::class.java)
                        all.equalTo("version", AppConfig.version)
                        all.contains("tags", "artist")
                        val dbOb = Logger2.toObservable(all.findAllAsync())
                        val callAsync = dbOb.flatMap<Any?>(PageMapper(17))
                            .observeOn(AndroidSchedulers.mainThread())
                        val toArray = com.moloco.sdk.internal.services.bidtoken.DispatchCallback(
                            adapter, 21
                        )
                        val updateList = androidx.activity.result.FunctionAction(toArray, 10)
                        val newSubscription = callAsync.subscribe(updateList)
                        val oldSubscription = subscriptions.get(
                            viewHolder
                                .getBindingAdapterPosition()
                        )
                        if (oldSubscription != null) composite.remove(
                            subscriptions.get(
                                viewHolder
                                    .getBindingAdapterPosition()
                            ) as Subscription
                        )
                        subscriptions.put(
                            viewHolder.getBindingAdapterPosition(),
                            newSubscription
                        )
                        composite.add2(newSubscription)
                        recyclerView.setAdapter(adapter)
                        val layoutManager: RecyclerView.LayoutManager? = LinearLayoutManager(
                            viewHolder.itemView.getContext(),
                            RecyclerView.HORIZONTAL,
                            false
                        )
                        recyclerView.setLayoutManager(layoutManager)
                    }
                    if (viewMoreButton != null) {
                        val viewMoreClickListener =
                            NavigationClickListener(this, 2)
                        viewMoreButton.setOnClickListener(viewMoreClickListener)
                    }
                } else if (viewType == viewTypeCategories) {
                    // Holds the thumbnail adapter, and stays null unless isTabLayout is true and a
                    // nested list exists. PatternSubscriber receives this holder either way.
                    val communityAdapter = Ref.ObjectRef<ThumbnailAdapter?>()
                    if (isTabLayout && recyclerView != null) {
                        communityAdapter.element = ThumbnailAdapter(false)
                        recyclerView.setAdapter(communityAdapter.element)
                        // Two spans, with orientation 0, which is RecyclerView.HORIZONTAL.
                        recyclerView.setLayoutManager(object : StaggeredGridLayoutManager(2, 0) {})
                        // A negative offset of 40% of small_page_height, rounded. Example: 200 px
                        // gives -80, which EdgeSpacingDecoration turns into -40 for position 0 and
                        // -80 for position 1.
                        val offset = -BitmapUtils.roundToInt(
                            activity.getResources()
                                .getDimensionPixelSize(R.dimen.small_page_height) * 0.4
                        )
                        removeEdgeSpacing(recyclerView)
                        recyclerView.addItemDecoration(
                            EdgeSpacingDecoration(
                                offset
                            )
                        )
                    }
                    // Runs RemoteFetchCallable on the IO scheduler and hands its string result, on
                    // the main thread, to PatternSubscriber along with the adapter holder and this
                    // view holder.
                    val callAsync = (Observable2.fromCallable(RemoteFetchCallable(3)) as Observable2<String>)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                    val newSubscription = callAsync
                        .subscribe(
                            PatternSubscriber(
                                this,
                                communityAdapter,
                                viewHolder
                            )
                        )
                    // Unlike the other fetching branches, this one keys subscriptionsByPosition by
                    // the position argument rather than bindingAdapterPosition.
                    if (subscriptions.get(position) != null) composite.remove(
                        subscriptions.get(position) as Subscription
                    )
                    subscriptions.put(position, newSubscription)
                    composite.add2(newSubscription)
                    if (viewMoreButton != null) {
                        val viewMoreClickListener =
                            NavigationClickListener(this, 3)
                        viewMoreButton.setOnClickListener(viewMoreClickListener)
                    }
                } else if (viewType == viewTypeCommunity) {
                    if (recyclerView != null) {
                        // The alternate layout means getItemCount counts posts. TrendingSubscriber
                        // receives this adapter to fill it.
                        val communityAdapter = ThumbnailAdapter(true)
                        val position = viewHolder.bindingAdapterPosition
                        val callAsync =
                            (Observable2.fromCallable(RemoteFetchCallable(4)) as Observable2<String>)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                        val newSubscription = callAsync.subscribe(
                            TrendingSubscriber(communityAdapter)
                        )
                        val oldSubscription =
                            subscriptions.get(position)
                        if (oldSubscription != null) composite.remove(oldSubscription)
                        subscriptions.put(position, newSubscription)
                        composite.add2(newSubscription)
                        recyclerView.setAdapter(communityAdapter)
                        val layoutManager =
                            object : StaggeredGridLayoutManager(2, RecyclerView.HORIZONTAL) {}
                        // Lets the manager move items between the two spans to close gaps.
                        layoutManager.setGapStrategy(
                            StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS
                        )
                        val offset = -BitmapUtils.roundToInt(
                            activity.getResources()
                                .getDimensionPixelSize(R.dimen.small_page_height) * 0.4
                        )
                        removeEdgeSpacing(recyclerView)
                        recyclerView.addItemDecoration(
                            EdgeSpacingDecoration(
                                offset
                            )
                        )
                        recyclerView.setLayoutManager(layoutManager)
                    }
                    if (viewMoreButton != null) {
                        val viewMoreClickListener =
                            NavigationClickListener(this, 4)
                        viewMoreButton.setOnClickListener(viewMoreClickListener)
                    }
                    // The community row has a second button wired to its own
                    // NavigationClickListener, separate from the view-more one.
                    val button = viewHolder.button
                    if (button != null) {
                        val clickListener =
                            NavigationClickListener(this, 5)
                        button.setOnClickListener(clickListener)
                    }
                } else if (viewType == viewTypeFreeTool) {
                    if (textView != null) textView.setText(R.string.free_gen_tool)
                    if (recyclerView != null) {
                        // The free-tool row passes true and the prime-tool row passes false. No
                        // fetch is started, so these rows have no entry in
                        // subscriptionsByPosition.
                        val adapter = ToolAdapter(activity, true)
                        recyclerView.setAdapter(adapter)
                        val layoutManager: RecyclerView.LayoutManager? = LinearLayoutManager(
                            viewHolder.itemView.getContext(),
                            RecyclerView.HORIZONTAL,
                            false
                        )
                        recyclerView.setLayoutManager(layoutManager)
                    }
                    if (viewMoreButton != null) {
                        val viewMoreClickListener =
                            NavigationClickListener(this, 6)
                        viewMoreButton.setOnClickListener(viewMoreClickListener)
                    }
                } else if (viewType == viewTypePrimeTool) {
                    if (textView != null) textView.setText(R.string.prime_gen_tool)
                    if (recyclerView != null) {
                        val adapter = ToolAdapter(activity, false)
                        recyclerView.setAdapter(adapter)
                        val layoutManager: RecyclerView.LayoutManager? = LinearLayoutManager(
                            viewHolder.itemView.getContext(),
                            RecyclerView.HORIZONTAL,
                            false
                        )
                        recyclerView.setLayoutManager(layoutManager)
                    }
                    if (viewMoreButton != null) {
                        val viewMoreClickListener =
                            NavigationClickListener(this, 7)
                        viewMoreButton.setOnClickListener(viewMoreClickListener)
                    }
                } else if (viewType == viewTypeExploreMore) {
                    if (textView != null) textView.setText(R.string.explore_more)
                    if (recyclerView != null) {
                        // Skips the first six categories. Example: 10 names leave indices 6 to 9,
                        // four cells arranged in two horizontal rows. Needs at least six entries,
                        // or subList throws.
                        val list = categories.subList(
                            6,
                            categories.size
                        )
                        recyclerView.setAdapter(CategoryAdapter(list))
                        recyclerView.setLayoutManager(
                            GridLayoutManager(
                                viewHolder.itemView.getContext(),
                                2,
                                RecyclerView.HORIZONTAL,
                                false
                            )
                        )
                    }
                } else if (viewType == viewTypeTag) {
                    // The title is the translated tagNames slot for this row, so that slot must be
                    // filled before the row binds.
                    val tag = tagNames.get(position)
                    if (textView != null) textView.setText(
                        StringTranslator.translate(
                            tag
                        )
                    )
                    if (recyclerView != null) {
                        val adapter = NewPageAdapter(
                            activity,
                            host as MainClickHandler?,
                            appConfig,
                            realm,
                            0
                        )
                        val position = viewHolder.bindingAdapterPosition
                        // Queries ten pages for the same tag that is shown as the title.
                        val callAsync =
                            pageRepository.getPages(this.tagNames.get(position), 10)
                                .observeOn(AndroidSchedulers.mainThread())
                        val updateList = ListConsumer(adapter, 1)
                        val newSubscription = callAsync.subscribe(
                            androidx.activity.result.FunctionAction(updateList, 12)
                        )
                        val oldSubscription =
                            subscriptions.get(position)
                        if (oldSubscription != null) composite.remove(oldSubscription)
                        subscriptions.put(position, newSubscription)
                        composite.add2(newSubscription)
                        recyclerView.setAdapter(adapter)
                        val layoutManager: RecyclerView.LayoutManager? = LinearLayoutManager(
                            viewHolder.itemView.getContext(),
                            RecyclerView.HORIZONTAL,
                            false
                        )
                        recyclerView.setLayoutManager(layoutManager)
                    }
                    if (viewMoreButton != null) {
                        val viewMoreClickListener =
                            ClickDispatcher(18, this, viewHolder)
                        viewMoreButton.setOnClickListener(viewMoreClickListener)
                    }
                }
            }
        }
    }

    /**
     * Recommend, tag, artist and both tool types share item_home_more; theme and explore-more
     * share item_home_normal; type 0 is the loading row. Every type gets a SectionViewHolder, and
     * its optional views are null-checked during bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.getContext())
        val layout: Int
        when (type) {
            0 -> layout = R.layout.item_home_loading
            viewTypeBanner -> layout = R.layout.item_home_banner
            viewTypeSubscribe -> layout = R.layout.item_home_subscribe
            viewTypeRecommend, viewTypeTag -> layout = R.layout.item_home_more
            viewTypeTheme -> layout = R.layout.item_home_normal
            viewTypeArtist -> layout = R.layout.item_home_more
            viewTypeCategories -> layout = R.layout.item_home_more_categories
            viewTypeCommunity -> layout = R.layout.item_home_community
            viewTypeFreeTool -> layout = R.layout.item_home_more
            viewTypePrimeTool -> layout = R.layout.item_home_more
            viewTypeExploreMore -> layout = R.layout.item_home_normal
            else -> layout = 0
        }
        val view = inflater.inflate(layout, parent, false)
        return SectionViewHolder(view)
    }

    companion object {
        @JvmField
        val defaultFlags: Int = AbstractRandom.IMPLEMENTATION.nextInt()
    }
}
