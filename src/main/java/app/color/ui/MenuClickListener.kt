/*
 * Routes a menu click by mode: 0 opens Premium2Activity, and any other value calls onMenuClick on
 * the fragment's callback, which must be a MainActivity.
 */
package app.color.ui

import android.view.View
import com.ixtafen.color.MainActivity
import com.ixtafen.color.Premium2Activity

class MenuClickListener(val fragment: ColorByNumberFragment, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> Premium2Activity.start(fragment.activity)
            else -> (fragment.callback as MainActivity).onMenuClick()
        }

    }
}
