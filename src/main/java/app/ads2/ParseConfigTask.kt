/*
 * Parses a JSON array of "ecpm:adUnitId" strings into eCPM layers, for rewarded ads in mode 0 and
 * for interstitials in any other mode. Each entry is added as a pair to the matching global list
 * in AdsManager, and its unit id is added to ids. A non-empty array also adds the stored fallback
 * unit id, if any, and the ad format once to formats.
 */
package app.ads2

import com.applovin.mediation.MaxAdFormat

import org.json.JSONArray

import kotlin.jvm.internal.Ref

class ParseConfigTask(
    private val source: Ref.ObjectRef<*>,
    private val ids: ArrayList<String>,
    private val formats: ArrayList<MaxAdFormat>,
    private val mode: Int) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                // source.element must hold a String of valid JSON, or the cast or the parse
                // throws.
                JSONArray(source.element as String).let {
                    // Each entry has the form "ecpm:adUnitId".
                    for (i in 0 until it.length()) {
                        // Each entry needs at least one colon and a numeric first part;
                        // "0.8:unitA" adds the pair (0.8, "unitA"), and text after a second colon
                        // is dropped.
                        val split = it.getString(i).split(":")
                        val ecpm = split[0].trim().toDouble()
                        val floor = split[1].trim()
                        // Nothing here clears the list, so running the task again adds the same
                        // layers a second time.
                        AdsManager.videoEcpmLayers.add(ecpm to floor)
                        ids.add(floor)
                    }
                    // An empty array adds no fallback id and no format.
                    if (it.length() > 0) {
                        SdkHelper.getSharedValue("sdkX_videoId").takeIf { id -> with(SdkHelper) { id.isNonEmpty() } }?.let { id -> ids.add(id) }
                        formats.add(MaxAdFormat.REWARDED)
                    }
                }
            }
            else -> {
                JSONArray(source.element as String).let {
                    // Each entry has the form "ecpm:adUnitId".
                    for (i in 0 until it.length()) {
                        val split = it.getString(i).split(":")
                        val ecpm = split[0].trim().toDouble()
                        val floor = split[1].trim()
                        AdsManager.interstitialEcpmLayers.add(ecpm to floor)
                        ids.add(floor)
                    }
                    if (it.length() > 0) {
                        SdkHelper.getSharedValue("sdkX_interstitialId").takeIf { id -> with(SdkHelper) { id.isNonEmpty() } }?.let { id -> ids.add(id) }
                        formats.add(MaxAdFormat.INTERSTITIAL)
                    }
                }

            }
        }
    }

}
