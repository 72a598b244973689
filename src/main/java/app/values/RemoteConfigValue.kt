/*
 * Adapts a Firebase remote config value to ConfigValue by reading it as a boolean for validity, a
 * long narrowed to Int for kind, and a string for the value.
 */
package app.values

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue

internal class RemoteConfigValue(private val value: FirebaseRemoteConfigValue) : ConfigValue() {
    override fun isValid(): Boolean {
        return value.asBoolean()
    }

    override fun getKind(): Int {
        return value.asLong().toInt()
    }

    override fun computeValue(): String {
        return value.asString()
    }

    /**
     * Maps where the value came from to a count: static gives 1, default 4, remote 5, and any
     * other source 4.
     */
    override fun computeCount(): Int {
        return when (value.source) {
            FirebaseRemoteConfig.VALUE_SOURCE_STATIC -> 1
            FirebaseRemoteConfig.VALUE_SOURCE_DEFAULT -> 4
            FirebaseRemoteConfig.VALUE_SOURCE_REMOTE -> 5
            else -> 4
        }
    }
}
