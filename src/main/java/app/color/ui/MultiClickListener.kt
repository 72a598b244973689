/*
 * One click listener whose behaviour is picked by kind; the constructor slots are untyped, and
 * each branch casts them to the types it needs. Kind 0 steps through a dialog of videos and kind 1
 * opens a feedback dialog. Kind 2 offers a video ad before a brush is applied, and kind 7 swallows
 * clicks. Any other kind selects an entry in a tool list and updates its lock and text views.
 */
package app.color.ui

import android.view.View
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.brush2.ApplyBrushTask
import app.brush2.BrushAdapter
import app.brush2.ToolDetailAdapter
import app.brush2.ToolDetailHolder
import app.util.AppHelper
import com.ixtafen.color.color.Color2Fragment
import com.ixtafen.color.widget.MyVideoView
import com.moloco.sdk.internal.publisher.MergedHelpers
import feedback.ui.FeedbackDialog
import ads.AdManager
import style.AdCallback

class MultiClickListener(private val state: Any?, private val owner: Any?, private val secondary: Any?, private val target: Any?, private val extra: Any?, private val kind: Int) : View.OnClickListener {

    /**
     * Maps the kind 2 arguments into the generic slots, with the position array first, as state.
     */
    constructor(fragment: Color2Fragment, toolAdapter: ToolDetailAdapter, brushAdapter: BrushAdapter,
                layoutManager: LinearLayoutManager, position: IntArray) :
            this(position, fragment, toolAdapter, brushAdapter, layoutManager, 2)

    /**
     * Kind 7 holds nothing: set on the brush sheet's unlock panel, it takes the panel's clicks so
     * they do not reach the list below.
     */
    constructor(kind: Int) : this(null, null, null, null, null, kind)

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // state is a one-element array shared with its creator, so the current index
                // survives between clicks. Example with three videos: clicks move the index from 0
                // to 1 to 2, the last of these sets the label to OK, and the next click dismisses
                // the dialog.
                val i = (state as IntArray)[0]
                @Suppress("UNCHECKED_CAST")
                val listItem = owner as Array<MyVideoView?>
                if (i >= listItem.size - 1) {
                    (secondary as AlertDialog).dismiss()
                    return
                }
                listItem[i]!!.stopPlayback(false)
                listItem[++state[0]]!!.start()
                (target as ViewAnimator).setDisplayedChild(state[0])
                if (state[0] == listItem.size - 1) {
                    (extra as TextView).setText(android.R.string.ok)
                }
            }
            1 -> {
                val activity = state as FragmentActivity
                // A dialog cannot be attached to the window of a finishing or destroyed activity.
                if (activity.isFinishing || activity.isDestroyed) return
                val manager = MergedHelpers.feedbackFragment(activity)
                FeedbackDialog(activity, owner as String, secondary as String, target as String,
                        extra as AdCallback, manager).show()
            }
            2 -> {
                val fragment = owner as Color2Fragment
                if (AdManager.hasVideoAd("pause")) {
                    // The brush task is stored in AppHelper.prefsHolder before the ad is shown;
                    // with no "pause" ad ready, the click does nothing.
                    AppHelper.prefsHolder = ApplyBrushTask(fragment, secondary as ToolDetailAdapter, target as BrushAdapter,
                            extra as LinearLayoutManager, state as IntArray)
                    AppHelper.showVideoAd("pause")
                }
            }
            7 -> {}
            else -> {
                val i = (state as ToolDetailAdapter).selectedIndex
                val h = owner as ToolDetailHolder
                if (i == h.bindingAdapterPosition) return
                state.selectedIndex = h.bindingAdapterPosition
                h.image.setSelected(true)
                h.selectMark.setVisibility(View.VISIBLE)
                // The old row is rebound to clear its mark, while the new row was marked directly
                // above.
                state.notifyItemChanged(i)
                state.showTool(h.bindingAdapterPosition, true)
                val adapter = secondary as BrushAdapter
                val itemPos = BrushAdapter.toItemPosition(adapter.selectedIndex)
                val n = state.selectedIndex
                val item = adapter.findNonHeaderItem(n)!!
                state.selected = item
                val fragment = state.fragment
                val textView = extra as TextView
                if (!fragment.premiumUnlocked) {
                    (target as View).setVisibility(if (item.locked) View.VISIBLE else View.GONE)
                    // Without premium, a locked item shows the lock view and hides the text view;
                    // a vip item keeps the text view's space but hides it.
                    textView.setVisibility(if (item.locked) View.GONE else if (item.vip) View.INVISIBLE else View.VISIBLE)
                }
                // Example: an unlocked item whose index equals the brush adapter's selection after
                // toItemPosition disables the text view; locked items always leave it enabled.
                textView.setEnabled(item.locked || n != itemPos)
            }
        }
    }
}
