package net.pubnative.lite.sdk

import app.ads2.NativeAdProvider
import app.ads2.toSdkAd
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import android.net.Uri
import app.banner.ToolAdapter
import com.ixtafen.color.create.EditActivity
import util.functional.SingleArgAction

/**
 * The app's own listener under a library package: kind 8 reports a native ad's revenue; kind 28
 * opens the picture picked for the home tools row's gallery import in the editor.
 */
internal class a_2(private val target: Any, private val kind: Int) : MaxAdRevenueListener, SingleArgAction {
    override fun call(picked: Any?) {
        EditActivity.launch((target as ToolAdapter).activity, (picked as Uri).toString(), -1)
    }

    override fun onAdRevenuePaid(ad: MaxAd) {
        when (kind) {
            else -> (target as NativeAdProvider).adListener.onAdRevenue(ad.toSdkAd(ad.revenue))
        }
    }
}
