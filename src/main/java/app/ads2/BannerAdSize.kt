/*
 * Builds a DTB ad size for the given slot from MAX's leaderboard or standard banner dimensions,
 * picked by supportLeaderBoard.
 */
package app.ads2

import com.amazon.device.ads.DTBAdSize
import com.applovin.mediation.MaxAdFormat

class BannerAdSize(slotId: String, supportLeaderBoard: Boolean) {
    val dtbSize = run {
        val maxAdSize = if (supportLeaderBoard) MaxAdFormat.LEADER.size else MaxAdFormat.BANNER.size
        DTBAdSize(maxAdSize.width, maxAdSize.height, slotId)
    }
}
