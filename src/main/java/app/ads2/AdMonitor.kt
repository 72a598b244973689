package app.ads2

/**
 * One eCPM layer of a rewarded or interstitial ad: the price floor and the ad unit id it wins with
 * (BaseAd.priceList, AdsManager's layer lists).
 */
typealias AdMonitor = Pair<Double, String>
