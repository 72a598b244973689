/*
 * Draws a translucent black mask over the whole view with a clear rectangle cut out at the area
 * passed to setHighlightRect. While that rectangle is empty, as it is at the start, nothing is
 * drawn.
 */
package com.ixtafen.colorbynumber

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

class HighLightMask : View {
    private var maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // 设置遮罩为实心，但通过 PorterDuffXfermode 可以实现透明效果
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
        color = Color.TRANSPARENT
    }
    /**
     * Alpha 0x66 is 102 of 255, about 40% opacity.
     */
    private var maskColor = 0x66000000 // 半透明黑色遮罩

    private var highlightRect = Rect()

    init {
        initAttrs()
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    // 初始化自定义属性（如果需要）
    private fun initAttrs() {
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!highlightRect.isEmpty) {
            canvas.drawColor(maskColor) // 绘制全局半透明遮罩
            canvas.drawRect(highlightRect, maskPaint) // 清除遮罩以显示高亮区域
        }
    }

    fun setHighlightRect(rect: Rect) {
        // A software layer makes the clearing act on this view's own drawing.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        highlightRect.set(rect)
        invalidate() // 触发重绘
    }
}
