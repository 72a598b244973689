/*
 * Receives the DTB bid result for a MaxBannerAd and hands it, together with the banner view held
 * in bannerRef, to a SwitchTask run under runSafe.
 */
package app.ads2

import app.color.ui.SwitchTask
import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdResponse

class DtbBannerCallback(
    val owner: MaxBannerAd
) : DTBAdCallback {
    override fun onFailure(adError: AdError) {
        // Drops the result when bannerRef is empty, as it is after the banner was destroyed.
        val activeView = owner.bannerRef.get() ?: return
        SdkHelper.runSafe { SwitchTask(23, activeView, adError).invoke() }
    }

    override fun onSuccess(dtbAdResponse: DTBAdResponse) {
        val activeView = owner.bannerRef.get() ?: return
        SdkHelper.runSafe { SwitchTask(22, activeView, dtbAdResponse).invoke() }
    }
}
