package com.facebook.appevents

import app.ads2.SdkHelper
import com.ixtafen.sdkx.extension.Extensions

/**
 * The app's own runnable that the build put under this package; kind 5 keeps the feature named by
 * an "sdkXInternal_initWithFeature_<feature>" key, which AdsManager.init reads on its next start.
 */
class ExtraFeatureTask(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            else -> {
                val feature = (target as String).removePrefix("sdkXInternal_initWithFeature_")
                Extensions.setExtraFeature(SdkHelper.currentActivity, feature)
            }
        }
    }
}
