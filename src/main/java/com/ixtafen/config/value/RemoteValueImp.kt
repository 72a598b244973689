/*
 * Holds one raw config string with its source and parses it on demand into text, boolean or
 * number. A null or empty value from the STATIC source yields defaults (false, zero, empty
 * string); other sources parse the trimmed text, and an unparseable number raises
 * IllegalArgumentException naming the value and target type.
 */
package com.ixtafen.config.value

import com.ixtafen.config.EwConfigSDK

class RemoteValueImp(private var _source: EwConfigSDK.ValueSource, valueStr: String?, valueStr1: String?) : InnerRemoteValue()  {
    companion object {
        private const val ILLEGAL_ARGUMENT_STRING_FORMAT =
            "[Value: %s] cannot be converted to a %s."
    }

    /**
     * Builds a value with no fallback text, as resetValue does when it creates a proxy.
     */
    constructor(source: EwConfigSDK.ValueSource, valueStr: String?) : this(source, valueStr, null)

    // Falls back to the second value when the first one is null or empty.
    private val valueStr: String? = if (valueStr.isNullOrEmpty() && valueStr1 != null) valueStr1 else valueStr

    /**
     * Recomputed on each read through asString, so " 12 " parses as 12, and an installed proxy's
     * text is what gets parsed.
     */
    private val trimmedString: String
        get() = asString().trim()

    override fun asBooleanImp(): Boolean {
        if (_source == EwConfigSDK.ValueSource.STATIC && valueStr.isNullOrEmpty()) {
            return false
        }
        val trimmedString = trimmedString
        try {
            // Any text other than "true" in any letter case, such as "yes" or "1", yields false.
            return trimmedString.toBoolean()
        } catch (e: NumberFormatException) {
            throw IllegalArgumentException(
                String.format(ILLEGAL_ARGUMENT_STRING_FORMAT, trimmedString, "boolean"), e
            )
        }
    }

    override fun asDoubleImp(): Double {
        if (_source == EwConfigSDK.ValueSource.STATIC && valueStr.isNullOrEmpty()) {
            return 0.0
        }
        val trimmedString = trimmedString
        try {
            return trimmedString.toDouble()
        } catch (e: NumberFormatException) {
            throw IllegalArgumentException(
                String.format(ILLEGAL_ARGUMENT_STRING_FORMAT, trimmedString, "double"), e
            )
        }
    }

    override fun asFloatImp(): Float {
        if (_source == EwConfigSDK.ValueSource.STATIC && valueStr.isNullOrEmpty()) {
            return 0F
        }
        val trimmedString = trimmedString
        try {
            return trimmedString.toFloat()
        } catch (e: NumberFormatException) {
            throw IllegalArgumentException(
                String.format(ILLEGAL_ARGUMENT_STRING_FORMAT, trimmedString, "float"), e
            )
        }
    }

    override fun asIntImp(): Int {
        // From a non-STATIC source, empty text reaches toInt as "" and ends in
        // IllegalArgumentException instead of this default.
        if (_source == EwConfigSDK.ValueSource.STATIC && valueStr.isNullOrEmpty()) {
            return 0
        }
        val trimmedString = trimmedString
        try {
            // Text beyond the Int range, such as "3000000000", also fails here, while asLongImp
            // accepts it.
            return trimmedString.toInt()
        } catch (e: NumberFormatException) {
            throw IllegalArgumentException(
                String.format(ILLEGAL_ARGUMENT_STRING_FORMAT, trimmedString, "int"), e
            )
        }
    }

    override fun asLongImp(): Long {
        if (_source == EwConfigSDK.ValueSource.STATIC && valueStr.isNullOrEmpty()) {
            return 0
        }
        val trimmedString = trimmedString
        try {
            return trimmedString.toLong()
        } catch (e: NumberFormatException) {
            throw IllegalArgumentException(
                String.format(ILLEGAL_ARGUMENT_STRING_FORMAT, trimmedString, "long"), e
            )
        }
    }

    override fun asStringImp(): String {
        if (_source == EwConfigSDK.ValueSource.STATIC && valueStr.isNullOrEmpty()) {
            return ""
        }
        // A null value from a non-STATIC source also reads as the empty string.
        return valueStr ?: ""
    }

    override fun getSourceImp() = _source

    /**
     * Changes the source that getSourceImp reports and whether the STATIC defaults apply; the
     * stored text stays the same.
     */
    fun resetSource(source: EwConfigSDK.ValueSource) {
        _source = source
    }

    /**
     * Shows the proxy's text when one is set, since it goes through asString.
     */
    override fun toString(): String {
        return asString()
    }
}
