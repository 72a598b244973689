/*
 * Routes each frame of a ValueAnimator to one of several targets, chosen by the integer mode fixed
 * at construction. The target must be of the type that mode casts to, or the first frame throws
 * ClassCastException. Each branch turns the animator's fraction or value into a property of its
 * target, and some then ask the target to redraw.
 */
package app.indicator

import android.animation.ValueAnimator
import androidx.core.graphics.ColorUtils
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.animation.AnimationUtils
import app.color.ui.LoadingDrawable
import app.ui.TicketTearView
import com.ixtafen.color.color.ColorWheel

class AnimationUpdateListener(val target: Any, val mode: Int) :
	ValueAnimator.AnimatorUpdateListener {
	override fun onAnimationUpdate(animator: ValueAnimator) {
		when (mode) {
			0 -> {
				// Reads the view's own animator and interpolator instead of the animator passed
				// in, so the stored fraction follows view.animator.
				val view = target as IndicatorView
				val interpolation =
					view.interpolator.getInterpolation(view.animator.animatedFraction)
				view.state.fraction = interpolation
			}
			1 -> {
				val view = target as TicketTearView
				// animatedValue must be a Float, so the animator has to be built from float
				// values.
				view.rotation = animator.animatedValue as Float
				view.invalidate()
			}
			2 -> {
				val value = animator.animatedFraction
				val loadingDrawable = target as LoadingDrawable
				// The path is rebuilt from scratch on every frame. filledArc is the traced length:
				// for example, fraction 0.5 of a perimeter of 200 gives 100.
				loadingDrawable.path.reset()

				val filledArc = value * loadingDrawable.perimeter
				val innerRadius = loadingDrawable.innerRadius
				val insetBounds = loadingDrawable.insetBounds
				val arcBounds = loadingDrawable.arcBounds

				// Worked example with insetBounds.left 0, arc height 20 and innerRadius 40:
				// filledArc 10 ends the line at x = 10 + 30 = 40. The line reaches x = 10 when
				// filledArc equals innerRadius.
				if (filledArc < innerRadius) { // the bottom line grows toward west
					loadingDrawable.path.moveTo(
						loadingDrawable.bounds.width().toFloat(),
						insetBounds.bottom
					)
					loadingDrawable.path.lineTo(
						insetBounds.left + arcBounds.height() / 2 - (filledArc - loadingDrawable.innerRadius),
						insetBounds.bottom
					)
				} else if (filledArc < (innerRadius + loadingDrawable.arcLength)) { //left half-circle grows
					loadingDrawable.path.moveTo(
						loadingDrawable.bounds.width().toFloat(),
						insetBounds.bottom
					)
					loadingDrawable.path.lineTo(
						insetBounds.left + arcBounds.height() / 2,
						insetBounds.bottom
					)
					// The arc starts at 90 degrees, the bottom of arcBounds, and sweeps clockwise
					// through the left side. For example, being 30 past innerRadius with an
					// arcLength of 60 sweeps 90 degrees.
					loadingDrawable.path.addArc(
						arcBounds,
						90f,
						(filledArc - loadingDrawable.innerRadius) / loadingDrawable.arcLength * 180f
					)
				} else { //top line grows toward east
					loadingDrawable.path.moveTo(
						loadingDrawable.bounds.width().toFloat(),
						insetBounds.bottom
					)

					loadingDrawable.path.lineTo(
						insetBounds.left + arcBounds.height() / 2,
						insetBounds.bottom
					)
					loadingDrawable.path.addArc(arcBounds, 90f, 180f)
					loadingDrawable.path.lineTo(
						insetBounds.left + arcBounds.width() / 2f + filledArc - (innerRadius + loadingDrawable.arcLength),
						insetBounds.top
					)
				}
				loadingDrawable.invalidateSelf()
			}
			3 -> {
				val value = animator.animatedFraction
				(target as DrawerLayout).setScrimColor(
					ColorUtils.setAlphaComponent(
						-1728053248,
						AnimationUtils.lerp(com.google.android.material.navigation.c.a, 0, value)
					)
				)
			}
			4 -> {
				val value = animator.animatedValue as Float
				val textField = target as com.google.android.material.textfield.k
				textField.d.alpha = value

			}
			else -> {
				val view = target as ColorWheel

				if (!view.scroller.isFinished) {
					view.scroller.computeScrollOffset()

					view.setWheelRotation(view.scroller.currY.toFloat())
				} else {
					// Once the scroller is done, the frame loop stops. Then the wheel either
					// animates to the selected slice or records that slice's angle, for example
					// index 3 gives 135 degrees.
					view.valueAnimator.cancel()

					if (view.snapToSlice) {
						view.animateToSelected(false)
					} else {
						view.rotationStart = (view.selectedIndex * 45).toFloat()
						if (view.snapPending) {
							if (view.snapPending && view.currentColor.color1 == 0) throw NullPointerException()
							view.snapPending = false
						}
					}
				}
			}
		}
	}
}
