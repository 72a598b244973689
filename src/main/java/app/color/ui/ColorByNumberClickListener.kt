/*
 * Handles clicks on the coloring screen's controls with a single listener class whose action code
 * picks the behavior. Depending on the code, it toggles the palette or offers a way to unlock it,
 * or spends a hint to select the next region or offers ways to get more hints. Other codes reset
 * the zoom and post a follow-up, request a rewarded number hint, save, go back, or open the
 * texture and color picker. Follow-up work goes to ActivityActionRunnable, DialogClickListener and
 * DialogDismissListener instances, each built with its own action code.
 */
package app.color.ui

import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.AdManager
import app.coloring.ui.DialogDismissListener
import com.ixtafen.color.widget.MyVideoView
import com.ixtafen.colorbynumber.ColorByNumberActivity_
import com.inapp.incolor.R
import kotlin.jvm.internal.Ref

internal class ColorByNumberClickListener(
        private val activity: ColorByNumberActivity_,
        private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // With the palette unlocked, a click only flips its visibility. Otherwise a dialog
                // offers subscribing or watching an ad.
                if (activity.paletteUnlocked) {
                    val visible = activity.paletteContainer.visibility == View.VISIBLE
                    activity.setPaletteVisible(!visible)
                } else {
                    val inflater = activity.layoutInflater
                    val dialogView = inflater.inflate(R.layout.dialog_colors, null)
                    val vv = dialogView.findViewById<MyVideoView>(R.id.video)
                    val uri = Uri.parse("android.resource://${activity.packageName }/${R.raw.affiliate}")
                    vv.setVideoURI(uri)
                    // Autostart is off. VideoDialogShowListener, attached below, receives this
                    // view and runs when the dialog is shown.
                    vv.setAutoStart(false)
                    val alertDialog = AlertDialog.Builder(activity, R.style.ColorByNumberDialog)
                            .setView(dialogView)
                            .create()
                    val btTapCancel = dialogView.findViewById<View>(R.id.subscribe)
                    val bt_tap_ok = dialogView.findViewById<View>(R.id.cancel)
                    val watchAd = dialogView.findViewById<View>(R.id.watch_ad)
                    btTapCancel.setOnClickListener(DialogClickListener(alertDialog, activity, 2))
                    bt_tap_ok.setOnClickListener(DialogDismissListener(alertDialog, 14))
                    alertDialog.setOnShowListener(VideoDialogShowListener(activity, vv))
                    // The watch-ad button is disabled and grayed out when no "pause" video ad is
                    // available, but its click listener is still attached.
                    watchAd.isEnabled = AdManager.hasVideoAd("pause")
                    if (!watchAd.isEnabled) {
                        watchAd.setBackgroundResource(R.drawable.btn_unlock_gray)
                    }
                    watchAd.setOnClickListener(DialogClickListener(alertDialog, activity, 3))
                    alertDialog.window!!.attributes.windowAnimations = R.style.DialogAnimation
                    alertDialog.show()
                }
            }
            1 -> {
                // Premium users can always take a hint. Others need a positive hint count, and a
                // hint is spent only when selectNextLookup returns true. Once the artwork is
                // completed or the hints run out, non-premium users see the ad/unlock dialog and
                // premium users get nothing.
                if (!activity.completed && (activity.isPremium || activity.hints > 0)) {
                    val colorView = activity.colorView.colorView
                    if (com.ixtafen.nopaint.ColorView.selectNextLookup(colorView) && !activity.isPremium) {
                        activity.updateHintCount(activity.hints - 1)
                    }
                } else {
                    if (!activity.isPremium) {
                        val inflater = activity.layoutInflater
                        val dialogView = inflater.inflate(R.layout.dialog_ad_subscribe, null)

                        val alertDialog = AlertDialog.Builder(activity, R.style.RateDialog)
                                .setView(dialogView)
                                .create()
                        dialogView.findViewById<View>(R.id.close)
                                .setOnClickListener(DialogDismissListener(alertDialog, 13))

                        val hasAd = AdManager.hasVideoAd("pause")
                        val watchAd = dialogView.findViewById<View>(R.id.watchAd)
                        watchAd.isEnabled = hasAd
                        watchAd.setOnClickListener(DialogClickListener(alertDialog, activity, 0))
                        dialogView.findViewById<View>(R.id.unlockAll).setOnClickListener(DialogClickListener(alertDialog, activity, 1))

                        alertDialog.window!!.attributes.windowAnimations = R.style.DialogAnimation
                        alertDialog.show()
                    }
                }
            }
            2 -> {
                activity.fitScreen.visibility = View.GONE
                activity.colorView.colorView.animateMatrixReset()
                // Action 3 calls onFitScreenReset 600 ms later, which gives the matrix reset
                // animation time to run.
                activity.handler.postDelayed(ActivityActionRunnable(activity, 3), 600)
            }
            3 -> {
                // Action 2 of the runnable, onNumberHintRewarded, is passed to showRewardedAd
                // under the "number_hint" key.
                activity.showRewardedAd("number_hint", ActivityActionRunnable(activity, 2))
                activity.onHintRequested()
            }
            4 -> {
                // Taps are ignored while a save is running, so repeated taps do not start another
                // save.
                if (!activity.isSaving) {
                    activity.saveHint.visibility = View.GONE
                    activity.saveArtwork(true, true)
                }
            }
            5 -> activity.onBackPressed()
            else -> {
                val context = activity
                val inflater = activity.layoutInflater
                val dialogView = inflater.inflate(R.layout.dialog_textures, null)

                val alertDialog = AlertDialog.Builder(context, R.style.ColorByNumberDialog)
                        .setView(dialogView)
                        .create()

                val subscriptionHint = dialogView.findViewById<View>(R.id.premium)
                subscriptionHint.visibility = if (activity.isPremium) View.GONE else View.VISIBLE

                // Preview resources are named texture_1, texture_2 and so on, while the stored
                // index is 0-based, so index 0 loads texture_1.
                val previewId = context.resources.getIdentifier("texture_${IoUtils.getDefaultPrefs(context).getInt(context.getString(R.string.key_texture_index), 0) + 1}", "drawable", context.packageName)
                val previewDrawable = BitmapFactory.decodeResource(context.resources, previewId)
                val tintColorDefs = context.resources.getStringArray(R.array.tintColors)
                // The stored color index picks an entry from the tintColors array and defaults to
                // the first one.
                val selectedColor = Color.parseColor(tintColorDefs[IoUtils.getDefaultPrefs(context).getInt(context.resources.getString(R.string.key_color_index), 0)])

                val drawable = SvgPathDrawable(context, fill = previewDrawable!!, color = selectedColor)
                val previewView = dialogView.findViewById<ImageView>(R.id.preview)
                previewView.setImageDrawable(drawable)

                // The IntRef and ObjectRef boxes let the adapters' ValueSetters and the OK
                // listener share and update these values. The temp* boxes hold the stored indices,
                // and the selected* boxes hold the current picks.
                val tempTextureIndex = Ref.IntRef()
                tempTextureIndex.element = IoUtils.getDefaultPrefs(context).getInt(context.getString(R.string.key_texture_index), 0)
                val tempColorIndex = Ref.IntRef()
                tempColorIndex.element = IoUtils.getDefaultPrefs(context).getInt(context.getString(R.string.key_color_index), 0)
                val selectedTextureIndex = Ref.IntRef()
                selectedTextureIndex.element = tempTextureIndex.element
                val selectedColorIndex = Ref.IntRef()
                selectedColorIndex.element = tempColorIndex.element
                val okButton = dialogView.findViewById<TextView>(R.id.button)
                val modificationFlags = Ref.ObjectRef<Array<Boolean?>>()
                // There is one flag per picker: index 0 for texture and 1 for color, matching the
                // last ValueSetter argument.
                modificationFlags.element = arrayOf(false, false)
                val recyclerView = dialogView.findViewById<RecyclerView>(R.id.textureContainer)
                val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                recyclerView.layoutManager = layoutManager
                // The texture adapter is given isPremium, while the color adapter reads the
                // subscription status itself.
                recyclerView.adapter = TextureAdapter(context, drawable, tempTextureIndex.element, activity.allUnlocked, ValueSetter(selectedTextureIndex, modificationFlags, okButton, 0), activity.isPremium)
                val colorRecyclerView = dialogView.findViewById<RecyclerView>(R.id.colorContainer)
                colorRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                colorRecyclerView.adapter = ColorSwatchAdapter(context, drawable, tempColorIndex.element , activity.allUnlocked, ValueSetter(selectedColorIndex, modificationFlags, okButton, 1))
                // The OK listener receives both the stored and the selected indices, along with
                // the modification flags.
                okButton.setOnClickListener(PolicyDialogClickListener(alertDialog, modificationFlags,
                        context, selectedTextureIndex, tempTextureIndex, selectedColorIndex, tempColorIndex))
                dialogView.findViewById<View>(R.id.cancel).setOnClickListener(DialogDismissListener(alertDialog, 12))
                alertDialog.window!!.attributes.windowAnimations = R.style.DialogAnimation
                alertDialog.show()
            }
        }
    }
}
