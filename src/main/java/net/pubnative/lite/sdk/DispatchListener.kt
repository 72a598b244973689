package net.pubnative.lite.sdk

import app.ads2.NativeAdProvider
import app.ads2.toSdkAd
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import android.net.Uri
import app.banner.ToolAdapter
import app.reactive.AbstractSubscriber
import app.dispatch.EventTask
import book.BookActivityListener
import book.BookFragmentListener
import com.ixtafen.color.ai.WorkAdapter
import com.ixtafen.color.create.DrawActivity
import com.ixtafen.color.create.EditActivity
import com.ixtafen.color.share.ShareActivity
import com.ixtafen.color.util.Utils
import com.ixtafen.color.widget.ContextMenu
import io.realm.Realm
import ui.HistoryAction
import ui.ToolSelectionListener
import util.functional.SingleArgAction

/**
 * The app's own listener under a library package: kind 8 reports a native ad's revenue; kind 28
 * opens the picture picked for the home tools row's gallery import in the editor; kind 11 deletes
 * the record of a deleted creation; kinds 17 (book screen) and 18 (book dialog) run a book
 * picture's context-menu action; kind 25 enables the drawing screen's undo, redo and done items;
 * kind 13 hands the AI generation's id token (or null) to its request (FirebaseTokenSource).
 */
internal class DispatchListener(private val target: Any, private val kind: Int) : MaxAdRevenueListener, SingleArgAction,
    Realm.Transaction, ContextMenu.OnMenuItemClickListener, ToolSelectionListener {
    override fun call(picked: Any?) {
        if (kind == 13) {
            (target as AbstractSubscriber<Any?>).run { onNext(picked); onCompleted() }
            return
        }
        EditActivity.launch((target as ToolAdapter).activity, (picked as Uri).toString(), -1)
    }

    override fun onAdRevenuePaid(ad: MaxAd) {
        when (kind) {
            else -> (target as NativeAdProvider).adListener.onAdRevenue(ad.toSdkAd(ad.revenue))
        }
    }

    // Runs inside the transaction of the pattern delete: the removed pattern's record goes too.
    override fun execute(realm: Realm) {
        (target as WorkAdapter).selectedPattern.deleteFromRealm()
    }

    // The book's default menu holds SHARE and NEW; NEW copies the picture, then the copy's row is
    // refreshed and the picture opens (EventTask types 18 and 19).
    override fun onAction(action: ContextMenu.MenuAction, position: Int) {
        when (kind) {
            17 -> {
                val activity = (target as BookActivityListener).acitvity
                val pattern = activity.adapter.getPattern(position + activity.adapter.itemOffset)
                when (action) {
                    ContextMenu.MenuAction.SHARE -> ShareActivity.show(activity, pattern)
                    ContextMenu.MenuAction.NEW -> Utils.copyPattern(activity.realm, pattern, EventTask(target, pattern, position, 18))
                    else -> {}
                }
            }
            else -> {
                val fragment = (target as BookFragmentListener).fragment
                val pattern = fragment.adapter.getPattern(position + fragment.adapter.itemOffset)
                when (action) {
                    ContextMenu.MenuAction.SHARE -> ShareActivity.show(fragment.activity, pattern)
                    ContextMenu.MenuAction.NEW -> Utils.copyPattern(fragment.realm, pattern, EventTask(target, pattern, position, 19))
                    else -> {}
                }
            }
        }
    }

    override fun onToolSelected(historyAction: HistoryAction, z: Boolean) {
        val activity = target as DrawActivity
        when (historyAction) {
            HistoryAction.UNDO -> activity.undoItem.isEnabled = z
            HistoryAction.REDO -> activity.redoItem.isEnabled = z
            HistoryAction.DONE -> activity.doneItem.isEnabled = z
        }
    }
}
