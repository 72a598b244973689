/*
 * Exposes Timestamp nanoseconds as a property object: get casts the receiver and returns its
 * nanoseconds, and INSTANCE records the name, the int getter signature and the owner class.
 */
package firebase.timestamp

import com.google.firebase.Timestamp
import kotlin.jvm.internal.B_2

class NanosecondsProperty(name: String?, flags: Int, signature: String?, owner: Class<*>?) :
    B_2(name, flags, signature, owner) {

    override fun get(receiver: Any?): Any? = (receiver as Timestamp).nanoseconds

    companion object {
        @JvmField
        val INSTANCE = NanosecondsProperty("nanoseconds", 0, "getNanoseconds()I", Timestamp::class.java)
    }
}
