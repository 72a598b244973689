/*
 * Maps the type given at construction to a screen opened from the owner's activity. Type 0 opens
 * Premium2Activity. Types 1 and 3 open pattern lists with 0 and 2. Types 2 and 4 to 6 launch
 * MainActivity with a mode and an optional tag, and types 4 and 5 behave the same. Any value
 * outside 0 to 6, such as 7 or -1, falls to the else branch and opens MainActivity with the
 * premium tool tag.
 */
package app.banner

import android.view.View
import app.colors.AppUtils
import com.ixtafen.color.MainActivity
import com.ixtafen.color.Premium2Activity
import com.inapp.incolor.R

class NavigationClickListener(private val owner: HomeAdapter, private val type: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                Premium2Activity.start(owner.activity)
            }
            1 -> {
                AppUtils.openPatternList(owner.activity, 0, null)
            }
            2 -> {
                // 艺术家
                MainActivity.launch(
                    owner.activity,
                    1,
                    owner.activity.getString(R.string.artist)
                )
            }
            3 -> {
                AppUtils.openPatternList(owner.activity, 2, null)
            }
            4 -> {
                MainActivity.launch(
                    owner.activity,
                    3,
                    null
                )
            }
            5 -> {
                MainActivity.launch(
                    owner.activity,
                    3,
                    null
                )
            }
            6 -> {
                // 免费工具
                MainActivity.launch(owner.activity, 2, "TAG_FREE_TOOL")
            }
            else -> {
                // 付费工具
                MainActivity.launch(owner.activity, 2, "TAG_PREMIUM_TOOL")
            }
        }
    }
}
