/*
 * Routes a view click to one of many actions, picked by the integer kind given at construction,
 * with delegate and extra cast to whatever types that kind expects. A mismatched kind, delegate
 * and extra throws ClassCastException on click rather than at construction. Actions either forward
 * to a listener or callback reached through the delegate, dismiss dialogs, request video or
 * interstitial ads, or start activities through the two companion helpers. Those helpers log
 * before starting and skip a null intent. No state changes between clicks apart from what each
 * action writes into other objects.
 */
package app.callbacks

import io.realm.Sort
import android.app.Fragment
import android.app.FragmentManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton

import androidx.appcompat.app.AlertDialog
import androidx.viewpager.widget.ViewPager

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.ixtafen.android.feedback.R as FeedbackR
import com.ixtafen.color.Doodle2MasterpieceActivity
import com.ixtafen.color.AnalyticsTracker
import com.ixtafen.color.InterstitialAds
import com.ixtafen.color.MainActivity
import com.ixtafen.color.MoodActivity
import com.ixtafen.color.Photo2LineArtActivity
import com.ixtafen.color.Premium2Activity
import com.ixtafen.color.ai.GeneratingActivity
import com.ixtafen.color.ai.ImagenActivity
import com.ixtafen.color.color.ColorActivity
import com.ixtafen.color.create.DrawActivity
import com.ixtafen.color.data.Artist
import com.ixtafen.color.data.Book
import com.ixtafen.color.data.Pattern
import com.ixtafen.color.popup.PopupFragment
import com.ixtafen.color.MultiPageAdapter
import com.ixtafen.color.photo.PhotoAdapter
import com.ixtafen.color.book.PatternAdapter
import com.ixtafen.color.main.MainAdapter
import com.ixtafen.colorbynumber.ColorByNumberActivity_
import com.ixtafen.policy.R as PolicyR
import com.ixtafen.widget.PageIndicator
import com.inapp.incolor.R
import com.inmobi.media.ads.network.inmobiJson.model.Image
import com.inmobi.media.wj
import com.mbridge.msdk.config.dynamic.baseview.cusview.FeedBackLinerLayout
import com.safedk.android.utils.Logger
import com.umeng.analytics.MobclickAgent

import java.lang.ref.WeakReference
import java.util.HashMap

import app.model.Banner
import app.model.SortableName
import app.banner.ToolViewHolder
import app.banner.ImportClickListener
import app.banner.ToolAdapter
import app.banner.ArtistAdapter
import app.banner.HomeAdapter
import app.banner.MultiThumbnailViewHolder
import app.banner.SectionViewHolder
import app.dispatch.ListenerAdapter
import app.lists.ListHolder
import app.util.AppHelper
import app.main.ui.MainClickHandler
import app.main.ui.PremiumClickListener
import app.main.ui.UnlockPatternClickListener
import app.main.ui.TopBannerAdapter
import app.main.ui.BannerPagerAdapter
import app.ui2.FeedbackPresenter
import app.ui2.FeedbackInfo
import app.ui2.DispatchConsumer
import app.ui2.FeedbackReason
import app.coloring.ui.PauseClearTask
import app.coloring.ui.DialogDismissListener
import app.color.ui.Task2
import app.color.ui.SwitchTask
import app.color.ui.MultiClickListener2
import app.analytics.Platform
import app.dialog.DialogType
import app.colors.AppUtils
import com.ixtafen.color.popup.PopupType
import app.base.BaseFragment
import style.AdCallback
import app.activity.ActivityUtils
import com.ixtafen.color.util.IntentUtils
import feedback.ui.FeedbackInAppDialog
import policy.dialog.RealNameAuthDialogFragment

// Handles one click action, chosen by kind, on the captured objects.
class ClickDispatcher constructor(
    val kind: Int,
    val delegate: Any,
    val extra: Any,
) : View.OnClickListener {

    /**
     * Both helpers are static so that a case building an intent can start it from either a Context
     * or a legacy Fragment; an intent factory that returns null just makes the click do nothing.
     */
    companion object {
        // Starts the activity through the SafeDK logging wrapper; a null intent is skipped.
        @JvmStatic
        fun startContextActivity(context: Context, intent: Intent?) {
            // The log line is written first, so it appears even when the intent is null and
            // nothing starts.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }

        // Starts the activity through the SafeDK logging wrapper; a null intent is skipped.
        @JvmStatic
        fun startFragmentActivity(fragment: Fragment, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Fragment;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            fragment.startActivity(intent)
        }
    }

    /**
     * Kinds 0 to 27 each have their own branch; any other value, negatives included, falls to the
     * last branch, which expects a BannerPagerAdapter and a pattern name. The view may be null for
     * most branches, but kind 15 and the matching-id path of kind 9 dereference it with !!, and
     * kind 14 needs its id to act.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> (delegate as PhotoAdapter).listener.onItemClick(extra as String)
            1 -> (delegate as PopupFragment).let { fragment ->
                val url = extra as String
                if (url.lowercase().startsWith("http")) {
                    startFragmentActivity(fragment, Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } else {
                    var count = 0
                    // Example: a.b.c counts 2 dots and gets a store intent; abc counts 0 and
                    // nothing opens.
                    for (ch in url) { if (ch == '.') count++ }
                    if (count >= 2) startFragmentActivity(
                        fragment, IntentUtils.createToGooglePlayIntent(fragment.activity, url)
                    )
                }
                // The host activity finishes on every path, including when no intent was started.
                fragment.activity.finish()
            }
            // The holder's listener must be a ListenerAdapter; it receives the SortableName passed
            // as extra.
            2 -> ((delegate as ListHolder).listener as ListenerAdapter).onItemClick(extra as SortableName)
            // The dialog is dismissed and its countdown cancelled before the interstitial is
            // shown, so the timer does not fire afterwards.
            3 -> (delegate as AlertDialog).let {
                AppHelper.dismissDialog(it)
                (extra as CountDownTimer).cancel()
                InterstitialAds.showInterstitialNow()
            }
            4 -> (delegate as ColorByNumberActivity_).let {
                // A busy activity ignores the click; this return leaves onClick entirely, so the
                // exit is not tracked either.
                if (it.isBusy) return
                val action = SwitchTask(0, it, extra as String)
                // With unsaved edits the switch task is handed to save(true, false, action)
                // instead of being invoked here; without edits it runs at once. The exit is
                // tracked in both cases.
                if (it.colorView.modified) { it.save(true, false, action) } else { action.invoke() }
                AnalyticsTracker.getInstance().trackProgressExit()
            }
            5 -> (delegate as AlertDialog).let {
                // The pause task, wrapping the Task2 with code 2, is stored and the ad id is set
                // before the video ad is requested; the dialog is dismissed last.
                AppHelper.prefsHolder = PauseClearTask(extra as Task2, 2)
                AnalyticsTracker.getInstance().videoAdId = "number_unlock_pic"
                AppHelper.showVideoAd("pause")
                it.dismiss()
            }
            6 -> (delegate as Context).let {
                // Opens the premium screen from the delegate context, then dismisses the dialog
                // passed as extra.
                Premium2Activity.start(it)
                (extra as AlertDialog).dismiss()
            }
            7 -> (delegate as BaseFragment).let { fragment ->
                (extra as View.OnClickListener).onClick(view)
                fragment.onActionDone(1)
            }
            8 -> wj.a(delegate as wj, extra as Image, view)
            9 -> (delegate as FeedbackReason).let { reason ->
                val select = "xd45kd8jfn661jqa" == reason.id
                val presenter = extra as FeedbackPresenter
                val feedbackId = reason.id
                val isOther = reason.selectable
                // Matching path: the feedback dialog is hidden, and the chosen id and the
                // selectable flag are written into the loader's FeedbackInfo. An in-app feedback
                // dialog is then shown with the loader's callback; this path needs a non-null
                // view.
                if (select) {
                    presenter.dialog.hide()
                    val state = presenter.feedbackLoader
                    val data = state.info as FeedbackInfo
                    data.selection = feedbackId
                    data.terminal = isOther
                    FeedbackInAppDialog(view!!.context, presenter, state.callback as AdCallback).show()
                } else {
                    val options = reason.scenes
                    // A reason with no scenes that is not selectable records the same two values
                    // and goes straight to the finish page.
                    if (options.isEmpty() && !isOther) {
                        val data = presenter.feedbackLoader.info as FeedbackInfo
                        data.selection = feedbackId
                        data.terminal = isOther
                        presenter.showPage(FeedbackR.layout.feedback_page_finish, DispatchConsumer(presenter, 0))
                    } else {
                        // In every other case the reason and its selectable flag, twice, are
                        // stored under the main page's layout id, and that page is shown with no
                        // consumer.
                        val pageKey = FeedbackR.layout.feedback_page_main
                        presenter.pageArgs.put(
                            pageKey,
                            arrayOf<Any>(reason, isOther, isOther)
                        )
                        presenter.showPage(pageKey, null)
                    }
                }
            }
            10 -> FeedBackLinerLayout.b(delegate as FeedBackLinerLayout, extra as RadioButton, view)
            11 -> (delegate as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.h).run {
                b.a(extra as String)
            }
            12 -> (delegate as com.adsurge.adn.h0.a_2).a(extra as com.adsurge.adn.b1.c, view)
            13 -> (delegate as GeneratingActivity).let {
                val dialog2 = extra as AlertDialog
                // Dismissal is tried only while the activity is not finished, and any throwable
                // from dismiss is printed and swallowed.
                if (!ActivityUtils.isFinished(it)) {
                    try { dialog2.dismiss() } catch (e: Throwable) { e.printStackTrace() }
                }
            }
            14 -> (delegate as RealNameAuthDialogFragment).let { realDialog ->
                val args = extra as Bundle
                // Only the two policy button ids act; a null view or any other id does nothing.
                val id = view?.id
                val context = realDialog.context
                when (id) {
                    PolicyR.id.ew_policy_continue -> {
                        // Continue clears the shown flag, then shows a new dialog built with mode
                        // 1. That dialog inherits the old listener when one is set, and all of
                        // this dialog's arguments.
                        DialogType.realNameAuthDialog.shown = false
                        RealNameAuthDialogFragment(context, 1).also {
                            val l = realDialog.listener
                            if (l != null) it.listener = l
                            it.arguments.putAll(args)
                        }.show()
                    }
                    PolicyR.id.ew_policy_exit -> {
                        // Exit sets the auth_mode user property to UnAuth unless CloseAuthMode is
                        // true in the arguments; an absent key counts as false.
                        if (!args.getBoolean("CloseAuthMode", false)) {
                            Platform.YIFAN.setUserProperty(context, "auth_mode", "UnAuth")
                        }
                        // Every slot of the stored state array is nulled before the shown flag is
                        // cleared.
                        java.util.Arrays.fill(realDialog.argumentStore.state.values, null)
                        DialogType.realNameAuthDialog.shown = false
                    }
                }
            }
            15 -> (delegate as Pattern).let { pat ->
                MobclickAgent.onEvent(view!!.context, "click_book_list_ad")
                startContextActivity(
                    view.context,
                    IntentUtils.createToGooglePlayIntent(view.context, pat.name, extra as String)
                )
                view.context.getSharedPreferences("weight", 0).edit().putInt(pat.name, 1).apply()
            }
            16 -> (delegate as PatternAdapter).clickListener.onRelateBookClick(extra as Book)
            17 -> (delegate as ArtistAdapter).let {
                // The clicked view is held only through a weak reference, which does not keep it
                // from being collected; the book is then opened with that same view.
                it.transitionListenerRef = WeakReference<View>(view)
                (it.listener as MainClickHandler).openBook(extra as Book, view)
            }
            18 -> (delegate as HomeAdapter).run {
                // The section holder's current binding position indexes tagNames; for example,
                // position 2 launches MainActivity with 1 and the third tag name.
                MainActivity.launch(activity, 1, tagNames[(extra as SectionViewHolder).bindingAdapterPosition] as String)
            }
            19 -> (delegate as HomeAdapter).let {
                val name = extra as String
                try {
                    // When there is no match, findFirst() returns null, the !! throws, and the catch below
                    // swallows it, so the click does nothing.
                    val query = it.realm.where(Pattern::class.java)
                    query.equalTo("name", name)
                    query.sort("updatedAt", Sort.DESCENDING)
                    val pattern = query.findFirst()!!
                    (it.host as MainClickHandler).onPageClick(pattern)
                } catch (e: Exception) {
                    // A failed lookup leaves the click without effect.
                }
            }
            20 -> (delegate as MultiThumbnailViewHolder).itemView.let {
                // Opens the pattern list with 1 and the extra string, using the item view's
                // context.
                AppUtils.openPatternList(it.context, 1, extra as String)
            }
            21 -> (delegate as ToolViewHolder).let { holder ->
                val context = holder.itemView.context
                // The holder's binding position selects the tool; in photo mode, positions outside
                // 0 to 3 do nothing.
                val pos = holder.bindingAdapterPosition
                val adapter = extra as ToolAdapter
                if (adapter.isPhotoMode) {
                    when (pos) {
                        0 -> {
                            // Builds the import dialog. Cancel dismisses it, the pager gets a
                            // five-page adapter linked to the indicator, and the photo and gallery
                            // buttons share one ImportClickListener.
                            val importView = LayoutInflater.from(context).inflate(R.layout.dialog_import, null)
                            val dialog2 = AlertDialog.Builder(context)
                                .setView(importView)
                                .create()
                            importView.findViewById<View>(R.id.cancel)
                                .setOnClickListener(DialogDismissListener(dialog2, 18))
                            val pager = importView.findViewById<View>(R.id.viewPager) as ViewPager
                            pager.adapter = MultiPageAdapter(context, 5)
                            (importView.findViewById<View>(R.id.pageIndicator) as PageIndicator).setViewPager(pager)
                            val clickListener = ImportClickListener(adapter, context, dialog2)
                            importView.findViewById<View>(R.id.photo).setOnClickListener(clickListener)
                            importView.findViewById<View>(R.id.gallery).setOnClickListener(clickListener)
                            Adjust.trackEvent(AdjustEvent("2q0x0n"))
                            AppHelper.showDialogSafely(dialog2, false)
                        }
                        1 -> {
                            Adjust.trackEvent(AdjustEvent("ji1pkt"))
                            // The context is cast to Activity, so this position needs an activity
                            // context.
                            ColorActivity.showFreeDraw(context as android.app.Activity)
                        }
                        2 -> {
                            val sizeView = LayoutInflater.from(context).inflate(R.layout.dialog_pixel_size, null)
                            // sizes and values are parallel arrays: index i binds button sizes[i]
                            // to values[i], so i = 1 wires size32 to 32. Each listener also
                            // receives the pixel dialog.
                            val sizes = intArrayOf(R.id.size16, R.id.size32, R.id.size64, R.id.size128)
                            val values = intArrayOf(16, 32, 64, 128)
                            val pixelDialog = AlertDialog.Builder(context).setView(sizeView).create()
                            for (i in values.indices) {
                                sizeView.findViewById<android.view.View>(sizes[i])
                                    .setOnClickListener(MultiClickListener2(context, values[i], pixelDialog, 3))
                            }
                            sizeView.findViewById<android.view.View>(R.id.cancel)
                                .setOnClickListener(DialogDismissListener(pixelDialog, 19))
                            Adjust.trackEvent(AdjustEvent("ws95sx"))
                            AppHelper.showDialogSafely(pixelDialog, false)
                        }
                        3 -> {
                            Adjust.trackEvent(AdjustEvent("tcongc"))
                            startContextActivity(context, Intent(context, DrawActivity::class.java))
                        }
                    }
                } else {
                    when (pos) {
                        // Outside photo mode the four positions open the four AI screens, and an
                        // ai_page_show event is logged afterwards.
                        0 -> startContextActivity(context, Intent(context, ImagenActivity::class.java))
                        1 -> startContextActivity(context, Intent(context, Doodle2MasterpieceActivity::class.java))
                        2 -> startContextActivity(context, Intent(context, MoodActivity::class.java))
                        3 -> startContextActivity(context, Intent(context, Photo2LineArtActivity::class.java))
                    }
                    val tracker = AnalyticsTracker.getInstance()
                    val params = HashMap<String, Any>()
                    // The ai_type label is the array entry at the same position, so the array
                    // order must match the when branches above.
                    params["ai_type"] = arrayOf("文字生成图片", "涂鸦变大作", "心情涂色页", "照片变线稿")[pos]
                    tracker.logEvent("ai_page_show", params)
                }
            }
            22 -> (delegate as FragmentManager).let {
                // The USE_TICKET popup is shown through the delegate fragment manager before the
                // dialog is dismissed.
                PopupFragment.showPopup(PopupType.USE_TICKET, it)
                (extra as AlertDialog).dismiss()
            }
            23 -> (delegate as PremiumClickListener).let {
                // Same flow as kind 5, but it wraps the delegate listener with code 5 and leaves
                // the ad id unchanged; kind 24 does the same with code 6.
                AppHelper.prefsHolder = PauseClearTask(it, 5)
                AppHelper.showVideoAd("pause")
                (extra as AlertDialog).dismiss()
            }
            24 -> (delegate as UnlockPatternClickListener).let {
                AppHelper.prefsHolder = PauseClearTask(it, 6)
                AppHelper.showVideoAd("pause")
                (extra as AlertDialog).dismiss()
            }
            25 -> ((delegate as MainAdapter).callback as MainClickHandler).onArtistClick(extra as Artist)
            26 -> ((delegate as MainAdapter).callback as MainClickHandler).openBook(extra as Book, view)
            27 -> (delegate as TopBannerAdapter).fragment.let { mainAdapter ->
                val callback = mainAdapter.callback
                val bookId = (extra as Banner).bookId
                // Takes the first loaded book whose id equals the banner's bookId; with no match,
                // null is passed to openBook.
                val book = mainAdapter.books.firstOrNull { (it as Book).id == bookId } as Book?
                (callback as MainClickHandler).openBook(book, null)
            }
            else -> {
                // Any kind not listed lands here. Unlike kind 19, no !! is applied, so a missing
                // pattern reaches onPageClick as null, while other exceptions inside the try are
                // swallowed.
                val name = extra as String
                (delegate as BannerPagerAdapter).let {
                    try {
                        val mainAdapter = it.fragment
                        val callback = mainAdapter.callback
                        val query = mainAdapter.realm.where(Pattern::class.java)
                        query.equalTo("name", name)
                        // Rows with the given name are ordered by updatedAt newest first, so
                        // findFirst yields the latest one.
                        query.sort("updatedAt", Sort.DESCENDING)
                        val pattern = query.findFirst() as Pattern?
                        (callback as MainClickHandler).onPageClick(pattern)
                    } catch (e: Exception) {
                        // A failed lookup leaves the click without effect.
                    }
                }
            }
        }
    }
}
