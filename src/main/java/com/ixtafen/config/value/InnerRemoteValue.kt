/*
 * Wraps a config value so a replacement can be laid over it: each final accessor and getSource
 * first asks an optional proxy value and otherwise falls back to the subclass's Imp method.
 * resetValue installs that proxy only while resetAble is true, and clearProxyValue removes it.
 */
package com.ixtafen.config.value

import com.ixtafen.config.EwConfigSDK

abstract class InnerRemoteValue : RemoteValue() {
    abstract fun asStringImp(): String
    abstract fun asBooleanImp(): Boolean
    abstract fun asDoubleImp(): Double
    abstract fun asFloatImp(): Float
    abstract fun asIntImp(): Int
    abstract fun asLongImp(): Long
    abstract fun getSourceImp(): EwConfigSDK.ValueSource
    /**
     * Set only by resetValue; while non-null it hides every subclass value and source.
     */
    private var proxyValue: InnerRemoteValue? = null
    var resetAble: Boolean = false
    var resetValueSource = EwConfigSDK.ValueSource.LOCAL_SAVED

    final override fun asString(): String {
        return proxyValue?.asString() ?: asStringImp()
    }

    final override fun asBoolean(): Boolean {
        return proxyValue?.asBoolean() ?: asBooleanImp()
    }

    final override fun asDouble(): Double {
        return proxyValue?.asDouble() ?: asDoubleImp()
    }

    final override fun asFloat(): Float {
        return proxyValue?.asFloat() ?: asFloatImp()
    }

    final override fun asInt(): Int {
        return proxyValue?.asInt() ?: asIntImp()
    }

    final override fun asLong(): Long {
        return proxyValue?.asLong() ?: asLongImp()
    }

    final override fun getSource(): EwConfigSDK.ValueSource {
        return proxyValue?.getSource() ?: getSourceImp()
    }

    override fun resetAble(): Boolean {
        return resetAble
    }

    /**
     * Returns whether the reset was accepted; when resetAble is false any existing proxy is kept,
     * and a later accepted reset replaces the earlier proxy.
     */
    override fun resetValue(value: String): Boolean {
        return resetAble().also {
            if (it) proxyValue = RemoteValueImp(resetValueSource, value)
        }
    }

    /**
     * Typed overloads store the text form, so 42 becomes "42" and the proxy parses it back on
     * read.
     */
    override fun resetValue(value: Int): Boolean {
        return resetValue(value.toString())
    }

    override fun resetValue(value: Long): Boolean {
        return resetValue(value.toString())
    }

    override fun resetValue(value: Double): Boolean {
        return resetValue(value.toString())
    }

    override fun resetValue(value: Float): Boolean {
        return resetValue(value.toString())
    }

    override fun resetValue(value: Boolean): Boolean {
        return resetValue(value.toString())
    }

    /**
     * Returns the removed proxy, or null if none was set, after which reads use the subclass
     * values again.
     */
    fun clearProxyValue() = proxyValue.also { proxyValue = null }

}
