/*
 * Holds either a lazily loaded preference value or one outgoing request, depending on which
 * constructor built it, and reuses the same five fields for both roles. In the preference form,
 * metadata is the Context, tracer is the key, payload is an optional default supplier, channel is
 * the cached value, and closed marks that storage has been consulted. In the request form,
 * writeMessage buffers one serialized message into payload and reports its size to the tracers.
 * Then close sends the headers and that buffer through the channel's transport, so writeMessage
 * must come before close.
 */
package app.callstate

import android.content.Context
import checks.Checks
import com.google.firebase.messaging.x_2
import functions.ValueFactory
import java.io.IOException
import messages.Message
import org.json.JSONArray
import org.json.JSONObject
import rpc.AdConfig2
import rpc.Headers
import streams.StreamUtils
import transport.SessionHandler

class UnaryClientCall : PatternColumnInfo {
    @JvmField
    var closed = false

    @JvmField
    var metadata: Any? = null

    @JvmField
    val tracer: Any?

    @JvmField
    var payload: Any? = null

    @JvmField
    var channel: Any? = null

    /**
     * Preference form: the key is fixed and no default supplier is set, while defaultValue seeds
     * the cache and decides which typed getter loadValue uses.
     */
    constructor(context: Context, defaultValue: Long?) {
        metadata = context
        tracer = "policy_state"
        payload = null
        channel = defaultValue
    }

    /**
     * Request form: the headers must not be null, and tracer must be a SearchRequestTask for
     * writeMessage to report to its tracers.
     */
    constructor(channel: Channel?, metadata: Headers?, tracer: SearchRequestTask?) {
        this.channel = channel
        Checks.checkNotNull(metadata, "headers")
        this.metadata = metadata
        this.tracer = tracer
    }

    /**
     * Returns the policy value; on first use it is read from preferences,
     * or the default is stored there when no value exists yet.
     */
    fun loadValue(): Any? {
        var value = channel
        // Storage is read or written at most once; after closed is set, later calls only return
        // the cached channel value.
        if (!closed) {
            val context = metadata as Context
            val sharedPreferences = context.getSharedPreferences("ew_policy", Context.MODE_PRIVATE)
            val store = x_2()
            store.a = sharedPreferences
            val key = tracer as String
            // The type of the current value picks the getter; for example, with a default of 5 and
            // a stored 3, the Int branch returns 3.
            if (sharedPreferences.contains(key)) {
                if (value is Int) {
                    var intValue = 0
                    val preferences = store.a
                    if (preferences.contains(key)) {
                        // A value stored under another type makes getInt throw ClassCastException,
                        // which is swallowed, so the result stays 0.
                        try {
                            intValue = preferences.getInt(key, 0)
                        } catch (ignored: Exception) {
                        }
                    }
                    value = intValue
                } else if (value is Boolean) {
                    var booleanValue = true
                    val preferences = store.a
                    if (preferences.contains(key)) {
                        try {
                            booleanValue = preferences.getBoolean(key, true)
                        } catch (ignored: Exception) {
                        }
                    }
                    value = booleanValue
                } else if (value is Float) {
                    var floatValue = 0.0f
                    val preferences = store.a
                    if (preferences.contains(key)) {
                        try {
                            floatValue = preferences.getFloat(key, 0.0f)
                        } catch (ignored: Exception) {
                        }
                    }
                    value = floatValue
                } else if (value is Long) {
                    var longValue = 0L
                    val preferences = store.a
                    if (preferences.contains(key)) {
                        try {
                            longValue = preferences.getLong(key, 0L)
                        } catch (ignored: Exception) {
                        }
                    }
                    value = longValue
                } else if (value is String) {
                    value = store.b(key)
                } else if (value is JSONObject) {
                    value = JSONObject(store.b(key))
                } else if (value is JSONArray) {
                    value = JSONArray(store.b(key))
                }
            } else {
                // With no stored value, a non-null result from the supplier replaces the default,
                // and the chosen value is written back so later reads find it; JSON values are not
                // written.
                val defaultProvider = payload as ValueFactory?
                if (defaultProvider != null) {
                    val provided = defaultProvider.invoke()
                    if (provided != null) {
                        value = provided
                    }
                }
                val editor = store.a.edit()
                if (value is Int) {
                    editor.putInt(key, value)
                } else if (value is Boolean) {
                    editor.putBoolean(key, value)
                } else if (value is Float) {
                    editor.putFloat(key, value)
                } else if (value is Long) {
                    editor.putLong(key, value)
                } else if (value is String) {
                    editor.putString(key, value)
                }
                editor.apply()
            }
            closed = true
        }
        if (value != channel) {
            channel = value
        }
        return channel
    }

    override fun writeMessage(message: Message?) {
        // Only one message is accepted, because a second call finds payload already set and fails
        // this check.
        Checks.checkState(payload == null, "writePayload should not be called multiple times")

        try {
            payload = StreamUtils.readAllBytes(message)
        } catch (exception: IOException) {
            throw RuntimeException(exception)
        }

        val statsContext = tracer as SearchRequestTask
        statsContext.tracers.forEach { it.outboundMessage(0) }

        // The same byte count is reported as both wire and uncompressed size because close sends
        // the buffer unchanged, and 0 is the sequence number of the single message.
        val messageSize = (payload as ByteArray).size.toLong()
        statsContext.tracers.forEach { it.outboundMessageSent(0, messageSize, messageSize) }
        statsContext.tracers.forEach { it.outboundWireSize(messageSize) }
        statsContext.tracers.forEach { it.outboundUncompressedSize(messageSize) }
    }

    override fun flush() {
        // no-op
    }

    override val isClosed: Boolean
        get() = closed

    override fun setMessageSizeLimit(limit: Int) {
        // no-op
    }

    override fun withOptions(options: AdConfig2?): PatternColumnInfo {
        // no-op
        return this
    }

    override fun close() {
        // closed is set before the check, so isClosed reports true even when close throws for a
        // missing message.
        closed = true
        Checks.checkState(payload != null, "Lack of request message. GET request is only supported for unary requests")
        (channel as SessionHandler).transport.send(metadata as Headers?, payload as ByteArray?)
        // Clearing the buffer and headers after sending means a second close fails the payload
        // check.
        payload = null
        metadata = null
    }
}
