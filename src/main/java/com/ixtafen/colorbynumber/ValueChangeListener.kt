package com.ixtafen.colorbynumber

/** Told of a picker's new value and whether the user made the change. */
interface ValueChangeListener {
    fun onValueChanged(value: Int, fromUser: Boolean)
}
