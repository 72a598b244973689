package app.session

import android.content.Context
import app.callstate.UnaryClientCall
import java.util.concurrent.atomic.AtomicLong

/**
 * One class for several small jobs, picked by the constructor: the privacy-policy state of a
 * context (the bits of "policy_state" in the "ew_policy" preferences: [ACCEPTED], and 8 for "the
 * dialog was shown once"), the rate dialog's listener (kind 5), and plain kinds that only carry a
 * number.
 */
class SessionAdapter private constructor(
    private val context: Context?,
    private val callback: ((Any?) -> Unit)?,
    @JvmField val kind: Int
) {
    constructor(kind: Int) : this(null, null, kind)

    constructor(context: Context) : this(context, null, -1)

    constructor(callback: ((Any?) -> Unit)?, kind: Int) : this(null, callback, kind)

    /** The policy state bits; 0 for the kinds without a context. */
    @JvmField
    val flags = AtomicLong(if (context != null) UnaryClientCall(context, 0L).loadValue() as Long else 0L)

    /** Adds [bits] to the policy state and stores it. */
    fun savePolicyTimestamp(bits: Long) {
        val value = flags.updateAndGet { it or bits }
        context?.getSharedPreferences("ew_policy", Context.MODE_PRIVATE)?.edit()
            ?.putLong("policy_state", value)?.apply()
    }

    /** Rate dialog: the close button reports -1000. */
    val onSubmitBtnClick: ((Int) -> Unit)? = callback?.let { cb -> { code: Int -> cb(code) } }

    /** Rate dialog: the number of stars given when the rate button is pressed. */
    fun trackButtonClick(stars: Int) {
        callback?.invoke(stars)
    }

    companion object {
        /** The bit of "policy_state" set when the user accepts the privacy policy. */
        const val ACCEPTED = 1L
    }
}
