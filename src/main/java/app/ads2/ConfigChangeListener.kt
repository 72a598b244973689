/*
 * Watches configuration changes and keeps the shared banner height in AdsManager up to date,
 * refreshing the banner loader whenever the height changes.
 */
package app.ads2

import android.content.ComponentCallbacks2
import android.content.res.Configuration

import androidx.appcompat.app.AppCompatActivity

import com.applovin.mediation.MaxAdFormat

class ConfigChangeListener(private val activity: AppCompatActivity) : ComponentCallbacks2 {

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Adaptive height in dp times screen density, truncated to whole pixels; for example 50 dp
        // at density 2.75 gives 137.5, so 137.
        val height = (MaxAdFormat.BANNER.getAdaptiveSize(activity).height * activity.resources.displayMetrics.density).toInt()
        // The banner is only refreshed when the pixel height really changes.
        if (height != AdsManager.bannerHeight) {
            AdsManager.bannerHeight = height
            (AdsManager.bannerAdLoader)?.apply {
                setBannerVisible(true)
                bannerActivity.runOnUiThread(AdTask(this, 0))
            }
        }
    }

    /**
     * Memory callbacks are required by the interface but ignored here.
     */
    override fun onLowMemory() {
    }

    override fun onTrimMemory(level: Int) {
    }
}
