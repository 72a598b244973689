/*
 * Turns taps and long presses on a ColorView into region fills or number picks, in image-pixel
 * coordinates got by mapping the touch point through the inverted imageMatrix. A long press may
 * vibrate, then either reports the number under the finger through the view callback or fills
 * without animation. A tap fills and, when animateFill and initialized are set, starts a
 * ValueAnimator whose FillCircleListener grows a circle of colour and whose FillAnimationListener
 * completes the fill; without animateFill it records the fill at once.
 */
package app.paint

import android.animation.ValueAnimator
import android.os.Build
import android.os.VibrationEffect
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.core.math.MathUtils
import com.ixtafen.nopaint.ColorView
import kotlin.math.hypot
import kotlin.math.max

/**
 * ColorView 触摸手势监听器：
 * - onLongPress：长按时若处于长按吸色模式则拾色，否则填充
 * - onSingleTapUp：单击填充（若开启了动画则创建扩散动画）
 */
class ColorGestureListener(
    private val view: ColorView,
) : GestureDetector.SimpleOnGestureListener() {

    override fun onLongPress(event: MotionEvent) {
        // Ending the fill animator runs its end listener, which for FillAnimationListener
        // completes that fill and clears paused before this gesture acts.
        if (view.paused) {
            val anim = view.animator
            if (anim != null) {
                anim.end()
            }
        }
        val pos = floatArrayOf(event.x, event.y)
        val invMatrix = view.inverseMatrix
        val imgMatrix = view.imageMatrix
        // inverseMatrix is reused; invert overwrites it on each gesture.
        imgMatrix.invert(invMatrix)
        invMatrix.mapPoints(pos)

        val fx = pos[0]
        val fy = pos[1]
        if (view.sizeKnown) {
            val vib = view.vibrator
            if (vib != null) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vib.vibrate(VibrationEffect.createOneShot(100, 255))
                    } else {
                        vib.vibrate(100L)
                    }
                } catch (se: SecurityException) {
                    se.printStackTrace()
                }
            }
        }

        if (view.longPressPickEnable) {
            val cb = view.callback
            if (cb != null) {
                val filler = view.colorFiller
                val px = fx
                val py = fy
                var result = -1
                // result stays -1 when the filler is locked, the point lies off the lookup bitmap,
                // or its colour has no entry; the >= 0 test matters because toInt would turn -0.5
                // into pixel 0.
                if (!filler.locked && px >= 0f && py >= 0f &&
                    px < filler.lookupBitmap.width && py < filler.lookupBitmap.height
                ) {
                    val pt = filler.lookupBitmap.getPixel(px.toInt(), py.toInt())
                    val pixelMap = filler.lookupMap()
                    // Alpha is dropped so keys are 24-bit RGB: 0xFF12AB34 becomes 0x12AB34.
                    val pickColor = pt and 0xFFFFFF
                    val info = pixelMap[pickColor]
                    result = if (info != null) info.number else -1
                }
                cb.onNumberPicked(result)
            }
        } else {
            view.dragging = true
            val boundRect = ColorView.boundOf(view)
            if (boundRect.contains(fx, fy) &&
                view.colorFiller.fill(fx, fy, false)
            ) {
                view.recordFill()
            }
        }
    }

    override fun onSingleTapUp(event: MotionEvent): Boolean {
        if (view.paused) {
            val anim = view.animator
            if (anim != null) {
                anim.end()
            }
        }
        val pos = floatArrayOf(event.x, event.y)
        val invMatrix = view.inverseMatrix
        val imgMatrix = view.imageMatrix
        imgMatrix.invert(invMatrix)
        invMatrix.mapPoints(pos)

        val fx = pos[0]
        val fy = pos[1]
        // ready is cleared below if the tap misses or fill rejects it, and by
        // FillAnimationListener after an animated fill.
        view.ready = true
        val boundRect = ColorView.boundOf(view)
        if (boundRect.contains(fx, fy) &&
            view.colorFiller.fill(fx, fy, true)
        ) {
            if (view.animateFill) {
                val px = fx
                val py = fy
                if (view.initialized) {
                    val cb = view.callback
                    if (cb != null) {
                        cb.onFillStart()
                    }
                    val filler = view.colorFiller
                    val pickColor = filler.fillColor and 0xFFFFFF
                    view.operateOrder.add(pickColor)
                    // lookupInfos must hold the filled colour, else this cast throws.
                    val info = view.lookupInfos[pickColor] as LookupInfo
                    val mapRect = view.tempRect
                    mapRect.set(info.bound)
                    view.imageMatrix.mapRect(mapRect)
                    val anim = view.animator
                    // Ending here too keeps a single fill animation alive even if paused was not
                    // set.
                    if (anim != null) {
                        anim.end()
                    }
                    val dx = px
                    val dy = py
                    val cx = info.bound.centerX().toFloat()
                    val cy = info.bound.centerY().toFloat()
                    // 半径取点击点到区域外接矩形最远角的距离
                    val radius = max(
                        (if (dx > cx) {
                            // e.g. bound (0,0,100,50), tap (80,10): centre (50,25), the
                            // left-bottom corner gives hypot(80,-40)≈89.4, and a 1000-pixel-wide
                            // bitmap raises it to the 100 floor.
                            if (dy > cy) {
                                hypot(
                                    (dx - info.bound.left).toDouble(),
                                    (dy - info.bound.top).toDouble()
                                )
                            } else {
                                hypot(
                                    (dx - info.bound.left).toDouble(),
                                    (dy - info.bound.bottom).toDouble()
                                )
                            }
                        } else if (dy > cy) {
                            hypot(
                                (dx - info.bound.right).toDouble(),
                                (dy - info.bound.top).toDouble()
                            )
                        } else {
                            hypot(
                                (dx - info.bound.right).toDouble(),
                                (dy - info.bound.bottom).toDouble()
                            )
                        }).toFloat(),
                        view.colorFiller.bitmap.width * 0.1f
                    )

                    val imgMatrix2 = view.imageMatrix
                    val mv = view.matrixValues
                    imgMatrix2.getValues(mv)
                    // hypot(width,width) is width·√2; with scale 1, radius 100 and width 1000 the
                    // quotient is about 990, clamped to 70, so the circle grows from 100/70≈1.43
                    // to 100.
                    val targetRadius = MathUtils.clamp(
                        70 / (mv[0] * radius / hypot(
                            view.width.toDouble(), view.width.toDouble()
                        ).toFloat()), 50f, 70f
                    )
                    // Float division maps region width over view width to time: half the view
                    // gives 375 ms, the full width 500.
                    val duration = MathUtils.clamp(
                        ((mapRect.width() - 0f) / (view.width - 0f) * 250f + 250f).toInt(),
                        200,
                        500
                    ).toLong()
                    view.modified = true
                    val animator = ValueAnimator.ofFloat(radius / targetRadius, radius)
                    animator.setDuration(duration)
                    animator.setInterpolator(view.interpolator)
                    animator.addUpdateListener(
                        FillCircleListener(view, fx, fy)
                    )
                    animator.addListener(FillAnimationListener(view, info))
                    animator.start()
                    // Kept so later gestures can end it; FillAnimationListener resets it to null.
                    view.animator = animator
                }
            } else {
                view.recordFill()
            }
        } else {
            view.ready = false
        }
        return true
    }
}
