/*
 * Keeps the state value in preferences under key. load stages a stored value at priority 200 once,
 * and save writes the committed value back.
 */
package app.state

import android.content.SharedPreferences
import app.filewalk.BitmapDecoder

class PreferenceState(val key: String? , val spfName: String): ManagedState() {
    override fun load() {
        // Bit 2 marks a finished load, so repeat calls return early. The bit is set even when key
        // is absent.
        if ((stateValue.flags and 2) == 2) return
        getPreferences().takeIf { it?.contains(key) == true }?.let { preferences ->
            preferences.all?.get(key)?.let { updateWithPriority(200 , it) }
        }
        stateValue.addFlag(2)
    }

    override fun save() {
        value.let {
            getPreferences()?.edit().also { sp ->
                if (it == null) {
                    // A null value removes the key. Types other than the five listed below write
                    // nothing.
                    sp?.remove(key)
                } else when(it) {
                    is Int -> sp?.putInt(key , it)
                    is Boolean -> sp?.putBoolean(key , it)
                    is Float -> sp?.putFloat(key , it)
                    is Long -> sp?.putLong(key , it)
                    is String -> sp?.putString(key , it)
                    else -> { }
                }
            }?.apply()
        }
    }

    fun getPreferences(): SharedPreferences? {
        return BitmapDecoder.sharedPreferences(spfName ?: "sp_ixtafen")
    }



}
