package com.ixtafen.colorbynumber

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** The coloring screen's progress: water fills the view from the bottom up to the filled ratio. */
class WaveView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x6633B5E5 }
    private var waterLevelRatio = 0f

    fun setWaterLevelRatio(ratio: Float) {
        waterLevelRatio = ratio
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(0f, height * (1 - waterLevelRatio), width.toFloat(), height.toFloat(), paint)
    }
}
