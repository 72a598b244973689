/*
 * Receives the Adjust advertising id and keeps it as the app's unique id. It stores the id in
 * SdkHelper.sdkVersion, sets it as the adjust_id user property and saves it in the given
 * preferences under "sdkx_uniqueId".
 */
package app.ads2

import android.content.SharedPreferences

import androidx.core.content.edit

import app.ads2.SdkController as UserPropertyTracker

import com.adjust.sdk.OnAdidReadListener
import com.ixtafen.sdkx.EventEndPoint

import java.util.UUID

class AdjustIdListener(private val prefs: SharedPreferences) : OnAdidReadListener {
    override fun onAdidRead(adid: String?) {
        SdkHelper.logInfo("adjust adid $adid")
        // A null or empty adid is replaced by a fresh random UUID, so each such callback yields a
        // different id.
        SdkHelper.sdkVersion = if (adid.isNullOrEmpty()) UUID.randomUUID().toString() else adid
        UserPropertyTracker.setUserProperty(EventEndPoint.YF, "adjust_id", SdkHelper.sdkVersion)
        prefs.edit {
            putString("sdkx_uniqueId", SdkHelper.sdkVersion)
        }
    }
}
