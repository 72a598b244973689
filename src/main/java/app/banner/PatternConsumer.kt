package app.banner

import com.ixtafen.color.data.Pattern
import com.ixtafen.color.home.HomeFragment
import util.functional.SingleArgAction

class PatternConsumer(val target: HomeFragment, val action: Int) :
    SingleArgAction {

    override fun call(value: Any?) {
        // A value that is not a Pattern makes this cast throw.
        value as Pattern
        // Both actions only require the fragment's home adapter to be set.
        when (action) {
            0 -> target.homeAdapter!!

            else -> target.homeAdapter!!
        }
    }
}
