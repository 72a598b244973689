/*
 * Connects the app to the ad SDK. onCreate stores the screen density, registers an AdEventListener
 * whose events go to callback, and starts the SDK launch flow. The static helpers query
 * availability, show interstitials and read online parameters.
 */
package ads

import android.app.Activity
import android.content.res.Resources
import android.os.Process
import androidx.appcompat.app.AppCompatActivity
import com.ixtafen.sdkx.AdType
import com.ixtafen.sdkx.getAds
import com.ixtafen.sdkx.getSdkX

object AdManager {

    /**
     * Starts from the system density until onCreate replaces it with the activity's value.
     */
    var density = Resources.getSystem().displayMetrics.density

    var callback: AdCallback? = null

    fun onCreate(activity: Activity) {
        density = activity.resources.displayMetrics.density

        getAds().setAdListener(AdEventListener())
        // The cast throws unless the activity is an AppCompatActivity.
        getSdkX().launchFlow(activity as AppCompatActivity) { _, pass ->
            if (!pass) {
                // A failed launch flow kills this process and then exits the VM.
                Process.killProcess(Process.myPid())
                System.exit(0)
            }
        }
    }

    fun onLoadAds(activity: Activity?) {

    }

    fun onPause(activity: Activity?) {

    }

    fun onResume(activity: Activity?) {

    }

    fun onDestroy(activity: Activity?) {

    }

    @JvmStatic fun getOnlineParam2(key: String) = getSdkX().getOnlineParam(key)

    @JvmStatic fun hasInterstitialAd() = getAds().hasAd(AdType.INTERSTITIAL)

    @JvmStatic fun hasVideoAd(eventType: String) = getAds().hasAd(AdType.VIDEO)

    @JvmStatic fun showInterstitialAd() {
        getAds().showAd(AdType.INTERSTITIAL)
    }


}
