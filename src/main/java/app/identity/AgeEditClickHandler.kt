package app.identity

import android.view.View
import androidx.appcompat.app.AlertDialog

/**
 * Shared through AGE_EDIT_CLICK. An age of zero or below shows the not-verified message.
 */
class AgeEditClickHandler : (View) -> Unit {
    override fun invoke(v: View) {
        val ageInfo = UserInfoStore.ageInfo()!!
        if ((ageInfo.value as Number).toInt() <= 0) {
            AlertDialog.Builder(v.context).setMessage("未认证身份信息").show()
        } else {
            AlertDialog.Builder(v.context).setMessage("修改用户当前年龄").show()
        }
    }

    companion object {
        val AGE_EDIT_CLICK = AgeEditClickHandler()
    }
}
