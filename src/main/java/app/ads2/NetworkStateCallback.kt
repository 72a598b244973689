/*
 * Mirrors system connectivity changes into SdkHelper.networkAvailable and calls each registered
 * network callback with the new state.
 */
package app.ads2

import android.net.ConnectivityManager
import android.net.Network

class NetworkStateCallback : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        // The flag is set before the callbacks run, so a callback that reads it sees the new
        // state.
        SdkHelper.networkAvailable = true
        for (callback in SdkHelper.networkCallbacks) {
            callback.invoke(true)
        }
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        SdkHelper.networkAvailable = false
        for (callback in SdkHelper.networkCallbacks) {
            callback.invoke(false)
        }
    }
}
