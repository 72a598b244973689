/*
 * Unless ads are disabled, inserts a pattern with uid "ad" at index action * 2 (action 3 gives
 * index 6, so the list needs at least that many items). It then passes the list to activity.adp.
 */
package app.banner

import com.ixtafen.color.data.Pattern
import com.ixtafen.color.home.PatternListActivity

class PatternListAdInserter(val activity: PatternListActivity, val action: Int) :
    Function1<MutableList<Pattern>, Unit> {

    override operator fun invoke(patterns: MutableList<Pattern>): Unit {
        if (!activity.adsDisabled) {
            patterns.add(
                this.action * 2, Pattern().also { adPattern ->
                    adPattern.setUid("ad")
                })
        }
        activity.adp.setPatterns(patterns)
        return Unit
    }
}
