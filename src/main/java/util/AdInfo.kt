package util

import com.ixtafen.sdkx.Ad
import encoder.layout.AdImpressionInfo

/** What the app's ad callback reports for an SDK ad: its type in lower case ("video", "interstitial", "banner" ...) and its ad unit. */
fun Ad.toImpressionInfo(): AdImpressionInfo = AdImpressionInfo(type.name.lowercase(), adUnitId)
