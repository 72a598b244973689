package com.moloco.sdk.internal.error.api

import app.paint.PaintCallback
import com.ixtafen.nopaint.ColorView

/**
 * The app's merged callback class (kind 24: the coloring view's callback). It hands the view's
 * reports on to the screen's PaintCallback.
 */
class PaintCallbackRelay(private val kind: Int, private val target: PaintCallback, private val view: ColorView) : PaintCallback {
    override fun onProgress(rate: Float) = target.onProgress(rate)
    override fun onNumberPicked(number: Int) = target.onNumberPicked(number)
    override fun onFillStart() = target.onFillStart()
    override fun onNumberFilled(number: Int) = target.onNumberFilled(number)

    // As a call counter of the outlier detection (merged into this class): successes and failures
    // of one interval.
    @JvmField var successCount: Any? = java.util.concurrent.atomic.AtomicLong()
    @JvmField var failureCount: Any? = java.util.concurrent.atomic.AtomicLong()
}
