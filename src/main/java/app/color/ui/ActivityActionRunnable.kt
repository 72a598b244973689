/*
 * Runs one of a set of numbered actions on the coloring activity. One Runnable class can be posted
 * to a handler or run on the UI thread, and the action code chosen at construction decides what it
 * does. Codes 0 through 12 each map to a fixed activity call or field change, and any other value
 * starts the ad hint.
 */
package app.color.ui

import ads.AdManager
import android.view.View
import com.ixtafen.colorbynumber.ColorByNumberActivity_

internal class ActivityActionRunnable(
        private val activity: ColorByNumberActivity_,
        private val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> activity.refreshViews()
            1 -> {
                // The hint is shown only when a "pause" video ad is available and no hint is
                // already showing. The scheduling fields below are cleared in both cases, so a new
                // hint can be scheduled later.
                if (AdManager.hasVideoAd("pause") && !activity.adHintShowing) {
                    activity.adHintShowing = true
                    activity.adHintCount += 1
                    activity.adHint.apply {
                        visibility = View.VISIBLE
                        // Starting one full view width to the right makes the 500 ms animation to
                        // 0 slide the hint in from off-screen.
                        translationX = width.toFloat()
                        val animator = animate().translationX(0f)
                                .setDuration(500)
                        animator.setListener(AdHintAnimListener(activity, animator))
                        animator.start()
                    }
                }
                activity.adHintRunnable = null
                activity.adHintScheduled = false
            }
            2 -> activity.onNumberHintRewarded()
            3 -> activity.onFitScreenReset()
            4 -> activity.refreshState()
            5 -> try {
                activity.dialog?.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // This is cleared in finally, so the field is released even if dismiss throws.
                activity.dialog = null
            }
            6 -> {
                // Action 6 does not unlock anything itself; it posts action 9 onto the UI thread.
                activity.runOnUiThread(ActivityActionRunnable(activity, 9))
            }
            7 -> {
                activity.updateHintCount(activity.hints + 1)
            }
            8 -> {
                activity.realm.executeTransaction(WorkUpdateTransaction(activity,
                        0))
            }
            9 -> {
                activity.paletteUnlocked = true
                activity.realm.executeTransaction(WorkUpdateTransaction(activity, 1))
                activity.setPaletteVisible(true)
            }
            10 -> {
                activity.finish()
            }
            11 -> {
                activity.actionCompleted = true
            }
            12 -> AdHintAnimListener.onAdHintEnd(activity)
            else -> AdHintAnimListener.startAdHint(activity)
        }
    }
}
