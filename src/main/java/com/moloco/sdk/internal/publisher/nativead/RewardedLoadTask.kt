package com.moloco.sdk.internal.publisher.nativead

import app.ads2.RewardedAdProvider

/** The app's own load task under a library package: kind 16 loads the provider's rewarded ad. */
class RewardedLoadTask(private val target: Any, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            else -> (target as RewardedAdProvider).rewardedAd.loadAd()
        }
        return Unit
    }
}
