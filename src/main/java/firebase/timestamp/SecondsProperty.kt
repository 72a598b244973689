/*
 * The seconds counterpart: get returns a Timestamp's seconds, and INSTANCE records the getter's
 * JVM signature, where J marks a long result.
 */
package firebase.timestamp

import com.google.firebase.Timestamp
import kotlin.jvm.internal.B_2

class SecondsProperty(name: String?, flags: Int, signature: String?, owner: Class<*>?) :
    B_2(name, flags, signature, owner) {

    override fun get(receiver: Any?): Any? = (receiver as Timestamp).seconds

    companion object {
        @JvmField
        val INSTANCE = SecondsProperty("seconds", 0, "getSeconds()J", Timestamp::class.java)
    }
}
