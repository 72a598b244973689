/*
 * Runs cleanup when a dialog is dismissed, with kind fixed at construction choosing among three
 * cases. primary and secondary carry each case's data in loosely typed form and are cast per case.
 * The cases reload a native ad, unregister two local broadcast receivers, or stop one video view
 * picked by index. The dialog argument is not used.
 */
package app.util

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ixtafen.color.DiamondAdapter
import com.ixtafen.color.MainNavHandler
import com.ixtafen.color.MaxNativeAd
import com.ixtafen.color.widget.MyVideoView

// One dismiss listener for several dialogs; kind selects the cleanup that runs.
class DismissDispatcher(
    @JvmField val kind: Int,
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?
) : DialogInterface.OnDismissListener {

    override fun onDismiss(di: DialogInterface?) {
        when (kind) {
            0 -> {
                // With a null primary view nothing happens. Otherwise any loaded ad is destroyed
                // through the loader and its field cleared before load() starts the next one, and
                // load() runs even when no ad was held.
                if (primary as View? != null) {
                    val helper = (secondary as MainNavHandler).host as MaxNativeAd
                    val ad = helper.loadedNativeAd
                    if (ad != null) {
                        helper.nativeAdLoader.destroy(ad)
                        helper.loadedNativeAd = null
                    }
                    helper.load()
                }
            }
            1 -> {
                val adapter = primary as DiamondAdapter
                val ctx = secondary as Context
                // Both receivers are removed from the same context's LocalBroadcastManager.
                LocalBroadcastManager.getInstance(ctx).unregisterReceiver(adapter.purchaseReceiver)
                LocalBroadcastManager.getInstance(ctx).unregisterReceiver(adapter.emptyReceiver)
            }
            else -> {
                // secondary must be an IntArray whose first entry indexes primary: for [2] the
                // third video view is stopped, and a null slot there throws at !!.
                val idx = (secondary as IntArray)[0]
                val videoView = (primary as Array<MyVideoView?>)[idx]!!
                videoView.stopPlayback(false)
            }
        }
    }

}
