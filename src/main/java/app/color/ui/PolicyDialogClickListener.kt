package app.color.ui

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.inapp.incolor.R
import com.ixtafen.colorbynumber.ColorByNumberActivity_
import kotlin.jvm.internal.Ref

/**
 * The OK button of the texture picker (ColorByNumberClickListener action 6). A locked choice
 * (a flag set in modificationFlags) is paid for with a rewarded video, which unlocks the textures
 * of the work (bit 0x10); a free choice is applied at once. Applying stores both indices and
 * hands the new texture (only when it changed) and tint to the painting.
 */
class PolicyDialogClickListener(
    val dialog: AlertDialog,
    val modificationFlags: Ref.ObjectRef<Array<Boolean?>>,
    val context: Context,
    val selectedTextureIndex: Ref.IntRef,
    val tempTextureIndex: Ref.IntRef,
    val selectedColorIndex: Ref.IntRef,
    val tempColorIndex: Ref.IntRef
) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.dismiss()
        val activity = context as ColorByNumberActivity_
        if (modificationFlags.element.any { it == true }) {
            activity.useFeature("number_texture", Runnable {
                activity.runOnUiThread {
                    activity.allUnlocked = true
                    activity.realm.executeTransaction(WorkUpdateTransaction(activity, 2))
                    apply(activity)
                }
            })
        } else {
            apply(activity)
        }
    }

    private fun apply(activity: ColorByNumberActivity_) {
        val textureIndex = selectedTextureIndex.element
        val colorIndex = selectedColorIndex.element
        if (textureIndex == tempTextureIndex.element && colorIndex == tempColorIndex.element) return
        val resources = activity.resources
        // Texture drawables are 1-based: index 0 is texture_1.
        val texture = if (textureIndex != tempTextureIndex.element) {
            BitmapFactory.decodeResource(resources, resources.getIdentifier("texture_${textureIndex + 1}", "drawable", activity.packageName))
        } else {
            null
        }
        val tint = Color.parseColor(resources.getStringArray(R.array.tintColors)[colorIndex])
        activity.colorView.updateTexture(texture, tint)
        IoUtils.getDefaultPrefs(context).edit()
            .putInt(context.getString(R.string.key_texture_index), textureIndex)
            .putInt(context.getString(R.string.key_color_index), colorIndex)
            .apply()
    }
}
