package app.identity

import android.view.View
import com.ixtafen.debugger.item.ValueInfo
import policy.getAuthState
import policy.getUserAge

class AgeChangeItem : ValueInfo(
    "修改用户年龄", -1,
    RealNameItemBinder.PARSE_INT,
    "policy_age",
    AgeEditClickHandler.AGE_EDIT_CLICK
) {
    /**
     * Ages of zero or below count as unset. Only then is the age refreshed, before super binds it.
     */
    override fun onBindView(view: View) {
        val ageInfo = UserInfoStore.ageInfo()!!
        if ((ageInfo.value as Number).toInt() <= 0) {
            val context = view.context
            // fill in the age only while the user is not authenticated
            if (getAuthState(context) > 5) {
                UserInfoStore.ageInfo()!!.value = getUserAge(view.context)
            }
        }
        super.onBindView(view)
    }
}
