/*
 * A Runnable that builds and shows a RateDialog. It first makes sure PrefsCache has a shared
 * instance built from the "ixtafen-sdk" preferences. The constructor values are copied onto the
 * dialog, and the callback is wrapped in a SessionAdapter that becomes the dialog's listener.
 */
package app.ads2

import androidx.appcompat.app.AppCompatActivity
import app.callbacks3.RateDialog
import app.session.SessionAdapter
import app.util2.PrefsCache

internal class PrivacyDialogTask(
    private val activity: AppCompatActivity,
    private val appId: String,
    private val appSecret: String,
    private val dismissible: Boolean,
    private val radius: Int,
    private val callback: ((Any?) -> Unit)?
) : Runnable {
    override fun run() {
        // 传入负数时使用默认值 3
        val dialogRadius = if (radius >= 0) radius.toFloat() else 3.0f
        // The cache is created from the "ixtafen-sdk" preferences only once. After that, the
        // existing instance is reused.
        if (PrefsCache.instance == null) {
            // Mode 0 is Context.MODE_PRIVATE.
            val sharedPreferences = activity.getSharedPreferences("ixtafen-sdk", 0)
            PrefsCache.instance = PrefsCache(sharedPreferences)
        }
        val dialog = RateDialog(activity)
        if (dialogRadius >= 0.0f) {
            dialog.minRating = dialogRadius
        }
        dialog.submitEnabled = dismissible
        dialog.appId = appId
        dialog.appSecret = appSecret
        dialog.ready = true
        dialog.listener = SessionAdapter(callback, 5)
        dialog.show()
    }
}
