package app.ads2

import android.content.SharedPreferences

import androidx.core.content.edit

import analytics.UserPropertyTracker

import com.adjust.sdk.OnAdidReadListener
import com.ixtafen.sdkx.EventEndPoint

import java.util.UUID

class AdjustIdListener(private val prefs: SharedPreferences) : OnAdidReadListener {
    override fun onAdidRead(adid: String?) {
        SdkHelper.logInfo("adjust adid $adid")
        // A random UUID is used instead of a null or empty adid.
        SdkHelper.setSdkVersion(if (adid.isNullOrEmpty()) UUID.randomUUID().toString() else adid)
        UserPropertyTracker.setUserProperty(EventEndPoint.YF, "adjust_id", SdkHelper.getSdkVersion())
        // Persisted under sdkx_uniqueId as well as set as the adjust_id user property.
        prefs.edit {
            putString("sdkx_uniqueId", SdkHelper.getSdkVersion())
        }
    }
}
