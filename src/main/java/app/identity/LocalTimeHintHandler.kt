package app.identity

import android.view.View
import androidx.appcompat.app.AlertDialog

/**
 * Stateless and shared through LOCAL_TIME_HINT. It only shows an informational dialog.
 */
class LocalTimeHintHandler : (View) -> Unit {
    override fun invoke(view: View) {
        AlertDialog.Builder(view.context).setMessage("开启后，可修改本地时间，进行签到，获取体力，提前更新素材等").show()
    }

    companion object {
        val LOCAL_TIME_HINT = LocalTimeHintHandler()
    }
}
