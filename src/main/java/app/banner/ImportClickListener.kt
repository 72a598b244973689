/*
 * Handles the two import choices in a dialog. The photo view opens the editor for a new photo, and
 * any other view opens the system image picker. Permission checks come first, and an early return
 * leaves the dialog open, so the dialog is dismissed only after a launch. Gallery results go to
 * the pickCallback, which is set on MainActivity before the picker starts.
 */
package app.banner

import android.Manifest
import android.content.Context
import android.os.Build
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import app.util.AppHelper
import com.ixtafen.color.AnalyticsTracker
import com.ixtafen.color.MainActivity
import com.ixtafen.color.create.EditActivity
import com.inapp.incolor.R

class ImportClickListener(
    val adapter: ToolAdapter,
    val context: Context?,
    val dialog: AlertDialog
) : View.OnClickListener {

    var takePhoto = false

    override fun onClick(view: View) {
        takePhoto = (view.id == R.id.photo)
        val isHighApi = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        if (takePhoto) {
            if (!AppHelper.checkPermission(adapter.activity, Manifest.permission.CAMERA, R.string.reason_import_take_photo)) {
                return
            }
        } else {
            val permission = if (isHighApi) {
                Manifest.permission.READ_MEDIA_IMAGES
            } else {
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            }
            // On TIRAMISU and later this check is skipped and the picker launches directly. On
            // older versions, a refused storage permission returns early.
            if (!isHighApi && !AppHelper.checkPermission(adapter.activity, permission, R.string.reason_import_gallery)) {
                return
            }
        }

        AnalyticsTracker.getInstance().setAreaId("导入")

        if (takePhoto) {
            EditActivity.launch(adapter.activity, null, -1)
        } else {
            // 图库导入
            val mainActivity = context as MainActivity
            mainActivity.pickCallback = net.pubnative.lite.sdk.DispatchListener(adapter, 28)

            val request = PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                .build()
            mainActivity.pickImageLauncher.launch(request)
        }
        dialog.dismiss()
    }
}
