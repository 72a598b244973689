/*
 * Handles the dialog's two buttons, chosen by kind: 0 closes the dialog and any other value
 * submits the rating. Both paths share one debounce through the static
 * ActivityUtils.lastClickTime. Submitting reports the progress to the listener, then compares it
 * with minRating. Higher ratings open the in-app review the first time when ready, and the store
 * page otherwise. Other ratings open the feedback dialog. While submitEnabled is false, only the
 * tracking call runs and the dialog stays open.
 */
package app.callbacks3

import android.view.View
import app.callbacks.DispatchRunnable
import app.util.ReviewCompleteListener
import app.util2.PrefsCache
import com.ixtafen.android.feedback.R
import com.google.android.play.core.review.ReviewManagerFactory
import com.moloco.sdk.internal.publisher.MergedHelpers
import utils.ActivityUtils

class RateDialogClickListener(
    private val dialog: RateDialog,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> run {
                // Ignore a click that follows the previous one within 550 ms
                val currentTimeMillis = System.currentTimeMillis()
                val elapsed = currentTimeMillis - ActivityUtils.lastClickTime
                // A gap of zero or less, as when the clock moves back, is not treated as a repeat
                // click.
                if (0L < elapsed && elapsed < 550L) {
                    return@run
                }
                ActivityUtils.lastClickTime = currentTimeMillis

                dialog.handAnimator.cancel()
                // This is called before dismiss because RateDialog.dismiss clears listener. -1000
                // is the value the close path reports.
                dialog.listener?.onSubmitBtnClick?.invoke(-1000)
                dialog.dismiss()
            }

            else -> run {
                // Ignore a click that follows the previous one within 550 ms
                val currentTimeMillis = System.currentTimeMillis()
                val elapsed = currentTimeMillis - ActivityUtils.lastClickTime
                if (0L < elapsed && elapsed < 550L) {
                    return@run
                }
                ActivityUtils.lastClickTime = currentTimeMillis

                val progress = dialog.getRatingBar().progress.toFloat()
                val activity = dialog.activity
                // The comparison is strict. With the default minRating of 3, progress 3 goes to
                // feedback and progress 4 goes to the review path.
                if (progress > dialog.minRating) {
                    dialog.listener?.trackButtonClick(dialog.getRatingBar().progress.toInt())
                    // Without ready, the store page opens directly and no review flow is
                    // requested.
                    if (!dialog.ready) {
                        if (dialog.submitEnabled) {
                            ActivityUtils.openStorePage(activity)
                            dialog.dismiss()
                        }
                    } else if (dialog.submitEnabled) {
                        if (PrefsCache.getBoolean("com.ixtafen.dialog.rate.first", true)) {
                            val manager = ReviewManagerFactory.create(activity)
                            manager.requestReviewFlow()
                                .addOnCompleteListener(ReviewCompleteListener(1, manager, activity) as com.google.android.gms.tasks.OnCompleteListener<com.google.android.play.core.review.ReviewInfo>)
                            // The flag is cleared right after the request, so later high ratings
                            // go to the store page instead.
                            PrefsCache.putBoolean("com.ixtafen.dialog.rate.first", false)
                            // This branch does not dismiss the dialog. The posted runnable runs on
                            // the main looper after 2 seconds.
                            dialog.handler.postDelayed(DispatchRunnable(dialog, 10), 2000L)
                        } else {
                            ActivityUtils.openStorePage(activity)
                            dialog.dismiss()
                        }
                    }
                } else {
                    dialog.listener?.trackButtonClick(dialog.getRatingBar().progress.toInt())
                    if (dialog.submitEnabled) {
                        val appId = dialog.appId
                        // If either credential is empty, both values come from string resources,
                        // so a dialog value is never paired with a resource value.
                        if (appId.isEmpty() || dialog.appSecret.isEmpty()) {
                            // The !! throws if the package has no versionName.
                            val version =
                                dialog.context.packageManager.getPackageInfo(
                                    dialog.context.packageName,
                                    0
                                ).versionName!!
                            MergedHelpers.showFeedbackDialog(
                                activity,
                                version,
                                activity.getString(R.string.sdkX_ixtafen_app_id),
                                activity.getString(R.string.sdkX_ixtafen_app_secret)
                            )
                        } else {
                            val version =
                                dialog.context.packageManager.getPackageInfo(
                                    dialog.context.packageName,
                                    0
                                ).versionName!!
                            MergedHelpers.showFeedbackDialog(activity, version, dialog.appId, dialog.appSecret)
                        }

                        dialog.dismiss()
                    }
                }
            }
        }
    }
}
