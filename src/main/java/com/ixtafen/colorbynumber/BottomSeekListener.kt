/*
 * Writes each new value into the shared IntRef, then has ColorByNumberActivity_ refresh the
 * texture button, passing 1 where TopSeekListener passes 0.
 */
package com.ixtafen.colorbynumber

import android.graphics.Bitmap
import android.widget.TextView
import kotlin.jvm.internal.Ref

class BottomSeekListener(
    private val valueRef: Ref.IntRef,
    private val textureRef: Ref.ObjectRef<Bitmap?>,
    private val view: TextView
) : ValueChangeListener {
    override fun onValueChanged(value: Int, fromUser: Boolean) {
        valueRef.element = value
        ColorByNumberActivity_.updateTextureButton(textureRef, view, fromUser, 1)
    }
}
