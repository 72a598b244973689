/*
 * Handles a tap on a grid cell in one of two modes, chosen by the constructor used. In mode 0 it
 * opens an artwork in ColorByNumberActivity_. If the artwork is locked and not force-unlocked, it
 * instead offers an unlock dialog when a video ad is ready, or starts Premium2Activity when none
 * is. In mode 1 it moves the texture selection: the tapped bitmap becomes a repeating shader on
 * the adapter's drawable, the indicator moves from the previous holder to this one, and the
 * adapter's listener is told. target and data hold different types per mode and are cast back in
 * onClick.
 */
package app.color.ui

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Shader
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ClickDispatcher
import app.coloring.ui.DialogDismissListener
import ads.AdManager
import com.ixtafen.color.AnalyticsTracker
import com.ixtafen.colorbynumber.ColorByNumberActivity_
import com.ixtafen.color.Premium2Activity
import com.inapp.incolor.R

class ItemClickListener : View.OnClickListener {
    /**
     * 0 - PictureAdapter
     * 1 - TextureAdapter
     */
    val mode: Int
    /**
     * Mode 0 stores the ArtworkRecord here and mode 1 the TextureAdapter; onClick casts it by
     * mode.
     */
    val target: Any
    val position: Int
    /**
     * Mode 0 stores the PictureAdapter here and mode 1 the texture Bitmap.
     */
    val data: Any
    val holder: RecyclerView.ViewHolder
    /**
     * PictureAdapter passes true for subscribed users, which lets locked artworks open directly.
     */
    val forceUnlock: Boolean

    constructor(forceUnlock: Boolean, record: ArtworkRecord, adapter: PictureAdapter, position: Int, holder: ImageViewHolder) {
        mode = 0
        this.forceUnlock = forceUnlock
        this.target = record
        this.data = adapter
        this.position = position
        this.holder = holder
    }

    constructor(adapter: TextureAdapter, position: Int, pair: Bitmap, holder: ColorViewHolder, forceUnlock: Boolean) {
        mode = 1
        this.target = adapter
        this.data = pair
        this.position = position
        this.holder = holder
        this.forceUnlock = forceUnlock
    }

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val item = target as ArtworkRecord
                val adapter = data as PictureAdapter
                val position = position
                val holder = holder as ImageViewHolder
                // Any nonzero accessFlag sends the tap through the unlock path unless forceUnlock
                // is set.
                if (!forceUnlock && item.accessFlag != 0) {
                    val context = adapter.activity
                    // This check uses the adapter's pauseKey, while the watch button below is
                    // enabled by the fixed "pause" key; the two agree unless a subclass overrides
                    // pauseKey.
                    if (AdManager.hasVideoAd(adapter.pauseKey)) {
                        // 显示弹窗，如果用户选择“看广告解锁”
                        // 将pendingPosition计为原始数据源的对应项
                        adapter.pendingPosition = position
                        val callIndex = Task2(adapter, position, item)
                        val view = LayoutInflater.from(context).inflate(R.layout.dialog_unlock, null)
                        val dialog = AlertDialog.Builder(context)
                                .setView(view)
                                .create()

                        AnalyticsTracker.getInstance().videoAdId = "number_unlock_pic"
                        AnalyticsTracker.getInstance().trackVideoButtonShown()
                        val onDismissListener = DialogDismissListener(dialog, 15)
                        view.findViewById<View>(R.id.cancel).setOnClickListener(onDismissListener)
                        val wtv = view.findViewById<View>(R.id.watch_ad)
                        wtv.isEnabled = AdManager.hasVideoAd("pause")
                        wtv.setOnClickListener(ClickDispatcher(5, dialog, callIndex))
                        view.findViewById<View>(R.id.subscribe).setOnClickListener(ClickDispatcher(6, context, dialog))
                        dialog.show()
                        AnalyticsTracker.getInstance().recordSubscriptionExposure("video_picture_unlock_pop_entrance")
                    } else {
                        // 没有广告，跳转高级版
                        Premium2Activity.start(context)
                    }
                } else {
                    // 直接打开
                    adapter.pendingPosition = position
                    // Hidden here so the cell updates at once rather than waiting for a rebind.
                    holder.newBadge.visibility = View.GONE
                    ColorByNumberActivity_.show(adapter.activity, item.id)
                }
            }
            1 -> {
                val adapter = target as TextureAdapter
                val position = position
                // Tapping the texture that is already selected does nothing, so the listener is
                // not told twice.
                if (adapter.selectedIndex != position) {
                    val bitmap = data as Bitmap
                    val texture = adapter.pathDrawable
                    // REPEAT on both axes tiles the bitmap across the filled area.
                    texture.fillPaint.shader = BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
                    texture.invalidateSelf()
                    adapter.selectedIndex = position
                    val holder = holder as ColorViewHolder
                    holder.indicator.visibility = View.VISIBLE
                    // If a previous holder is recorded, its indicator is hidden, so only the
                    // newest selection shows one.
                    val previous = adapter.selectedHolder
                    if (previous != null) {
                        previous.indicator.visibility = View.GONE
                    }
                    adapter.selectedHolder = holder
                    // forceUnlock is passed on as the constructor received it.
                    adapter.listener.onSelected(position, forceUnlock)
                }
            }
        }
    }
}
