/*
 * Draws a saturation/brightness square for one hue into an offscreen bitmap and lets the user pick
 * a colour by touching it. setColor paints the square with two composed gradients. updatePickColor
 * then reads the pixel under touchPoint back as pickColor, notifies the listener and redraws.
 * onSizeChanged allocates spectrumBitmap, which updatePickColor needs before any pixel can be
 * read. onDraw paints the square and then a marker at touchPoint: either a plain ring, or a round
 * pointer lifted above the finger that turns away from the view edges.
 */
package com.ixtafen.widget;

import app.brush.MathUtils2;
import bitmap.BitmapUtils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

@SuppressWarnings("WeakerAccess")
public class ColorSpectrumView extends View {
	public static final int INDICATOR_RING_COLOR = Color.parseColor("#88ffffff");
	public static final float SMALL_INDICATOR_RADIUS = 32f* Resources.getSystem().getDisplayMetrics().density;
	public static final float LARGE_INDICATOR_RADIUS = 40f* Resources.getSystem().getDisplayMetrics().density;

	/**
	 * Only the hue slot is ever written here, so saturation and value stay 1 and HSVToColor gives
	 * the full-strength colour for the right edge of the square.
	 */
	public final float[] hsv = {1f, 1f, 1f};
	/**
	 * Last colour given to setColor, kept so onSizeChanged can re-place the marker and repaint
	 * after a resize.
	 */
	public final float[] currentHsv = new float[3];
	public final PointF touchPoint = new PointF();
	public final Path indicatorPath = new Path();
	public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public final Matrix rotateMatrix = new Matrix();
	public final Canvas spectrumCanvas = new Canvas();
	public final Paint gradientPaint = new Paint();
	public Bitmap spectrumBitmap;
	/**
	 * 当前选中的颜色
	 */
	public int pickColor;
	public ColorListener colorChangeListener;
	public boolean indicatorCircleOnly;
	public Bitmap indicatorBitmap;

	public ColorSpectrumView(Context context, AttributeSet attrs) {
		super(context, attrs);

		updateIndicatorBitmap();
	}

	public final void updateIndicatorBitmap() {
		if (indicatorCircleOnly) {
			// The extra 11 on each side matches the shadow blur radius; at density 1 this gives a
			// 102 × 102 bitmap.
			int size = (int) ((LARGE_INDICATOR_RADIUS + 11f) * 2f);
			indicatorBitmap = BitmapUtils.createBitmap(size, size, Bitmap.Config.ARGB_8888);

			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setAlpha(0x35);
			setLayerType(LAYER_TYPE_SOFTWARE, paint);
			paint.setShadowLayer(11f, 0f, 2f, Color.BLACK);
			Canvas canvas = new Canvas(indicatorBitmap);
			float radius = indicatorBitmap.getWidth() / 2.2f;
			float center = size / 2f;
			canvas.drawCircle(center, center, radius, paint);
			paint.setAlpha(255);
			paint.setXfermode(null);
			setLayerType(LAYER_TYPE_HARDWARE, paint);
		} else {
			// The pointer bitmap is 1.28 times as tall as it is wide, to fit the tip below the
			// circle; at density 1 it is 86 × 110.
			int size = (int) ((SMALL_INDICATOR_RADIUS + 11f) * 2f);
			float sizeF = size;
			indicatorBitmap = BitmapUtils.createBitmap(size, (int) (1.28f * sizeF), Bitmap.Config.ARGB_8888);

			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setAlpha(0x35);
			setLayerType(LAYER_TYPE_SOFTWARE, paint);
			paint.setShadowLayer(11f, 0f, 2f, Color.BLACK);
			Canvas canvas = new Canvas(indicatorBitmap);
			float radius = indicatorBitmap.getWidth() / 2.2f;
			float center = sizeF / 2f;
			canvas.drawCircle(center, center, radius, paint);
			Path path = new Path();
			// tip of the pointer below the circle; the triangle sides are tangent to the circle
			float tipDistance = 1.4f * radius;
			// The same 1.4 and 1.2 factors are used in onDraw, so the shadow and the live outline
			// line up.
			float y = indicatorBitmap.getHeight() - 1.2f * tipDistance;
			path.moveTo(center, y + tipDistance);
			float radiusSquared = radius * radius;
			// For a point at distance d from the centre of a circle of radius r, the tangent
			// points lie r·√(d²−r²)/d to each side and r²/d below the centre. At density 1, r ≈
			// 39.1 and d ≈ 54.7, which gives x1 ≈ 27.4 and y1 ≈ y + 27.9.
			float x1 = (float) Math.sqrt(tipDistance * tipDistance - radiusSquared) * radius / tipDistance;
			float y1 = (float) Math.sqrt(radiusSquared - x1 * x1) + y;
			path.lineTo(center + x1, y1);
			path.lineTo(center - x1, y1);
			path.close();
			// SRC replaces the pixels under the triangle instead of blending, so the shadow alpha
			// does not add up where the triangle overlaps the circle.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
			canvas.drawPath(path, paint);
			paint.setAlpha(255);
			paint.setXfermode(null);
			setLayerType(LAYER_TYPE_HARDWARE, paint);
		}
	}

	public final void updatePickColor() {
		// The point is rounded and clamped into the bitmap, so a drag past an edge picks the
		// nearest edge pixel.
		int x = Math.round(touchPoint.x);
		int y = Math.round(touchPoint.y);
		x = Math.min(spectrumBitmap.getWidth() - 1, Math.max(x, 0));
		y = Math.min(spectrumBitmap.getHeight() - 1, Math.max(y, 0));
		pickColor = spectrumBitmap.getPixel(x, y);

		if (colorChangeListener != null) {
			colorChangeListener.onColorSelected(pickColor);
		}

		invalidate();
	}

	public int getPickColor() {
		return pickColor;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		canvas.drawBitmap(spectrumBitmap, 0f, 0f, null);

		if (indicatorCircleOnly) {
			// A white disc with a smaller disc of the picked colour on top leaves a white ring 10
			// % of the radius wide; ringPaint keeps its default fill style.
			canvas.drawBitmap(indicatorBitmap, touchPoint.x - indicatorBitmap.getWidth() / 2f, touchPoint.y - indicatorBitmap.getHeight() / 2f, null);
			ringPaint.setColor(0xffffffff);
			canvas.drawCircle(touchPoint.x, touchPoint.y, LARGE_INDICATOR_RADIUS, ringPaint);
			ringPaint.setColor(pickColor);
			canvas.drawCircle(touchPoint.x, touchPoint.y, 0.9f*LARGE_INDICATOR_RADIUS, ringPaint);
		} else {
			// The pointer circle sits 1.2 × tipDistance above the finger; at density 1 that is
			// about 53.8 px.
			final float tipDistance = 1.4f * SMALL_INDICATOR_RADIUS;
			final float y = touchPoint.y - 1.2f * tipDistance;
			boolean left = touchPoint.x < SMALL_INDICATOR_RADIUS;
			// top tests the circle centre, not the finger: at density 1 it is true while the touch
			// y is below about 69.8.
			boolean top = y < SMALL_INDICATOR_RADIUS/2f;
			boolean right = getWidth() - touchPoint.x < SMALL_INDICATOR_RADIUS;
			boolean bottom = getHeight() - touchPoint.y < SMALL_INDICATOR_RADIUS;
			// The pointer points down by default; near a side or a corner it is turned to point
			// inward, e.g. left plus top gives 135°.
			float rotationDegree = 0f;
			if (left) {
				if (top) {
					rotationDegree = 135f;
				} else if (bottom) {
					rotationDegree = 45f;
				} else {
					rotationDegree = 90f;
				}
			} else if (right) {
				if (top) {
					rotationDegree = -135f;
				} else if (bottom) {
					rotationDegree = -45f;
				} else {
					rotationDegree = -90f;
				}
			} else if (top) {
				rotationDegree = 180;
			}

			if (rotationDegree != 0f) {
				rotateMatrix.reset();
				// The rotation is about the touch point, so the tip stays on the finger while the
				// circle swings away from the edge.
				rotateMatrix.preTranslate(-touchPoint.x, -touchPoint.y);
				rotateMatrix.postRotate(rotationDegree);
				rotateMatrix.postTranslate(touchPoint.x, touchPoint.y);
				canvas.save();
				canvas.concat(rotateMatrix);
			}

			// The circle centre inside the bitmap is half its width down from the top, so
			// subtracting the width lines it up with y.
			canvas.drawBitmap(indicatorBitmap, touchPoint.x - indicatorBitmap.getWidth() / 2f, y - indicatorBitmap.getWidth() / 2f, null);

			indicatorPath.reset();

			ringPaint.setColor(INDICATOR_RING_COLOR);
			// The circle and the tangent triangle form one path, so the white fill covers both
			// shapes.
			indicatorPath.addCircle(touchPoint.x, y, SMALL_INDICATOR_RADIUS, Path.Direction.CCW);
			indicatorPath.moveTo(touchPoint.x, y + tipDistance);
			float radiusSquared = SMALL_INDICATOR_RADIUS * SMALL_INDICATOR_RADIUS;
			float x1 = (float) Math.sqrt(tipDistance * tipDistance - radiusSquared) * SMALL_INDICATOR_RADIUS / tipDistance;
			float y1 = (float) Math.sqrt(radiusSquared - x1 * x1) + y;
			indicatorPath.lineTo(touchPoint.x + x1, y1);
			indicatorPath.lineTo(touchPoint.x - x1, y1);
			indicatorPath.close();
			ringPaint.setColor(0xffffffff);
			canvas.drawPath(indicatorPath, ringPaint);
			ringPaint.setColor(pickColor);
			canvas.drawCircle(touchPoint.x, y, 0.9f * SMALL_INDICATOR_RADIUS, ringPaint);

			if (rotationDegree != 0f) {
				canvas.restore();
			}
		}
	}

	@Override
	public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
		super.onSizeChanged(width, height, oldWidth, oldHeight);

		if (width == 0 || height == 0) {
			return;
		}

		if (spectrumBitmap == null || spectrumBitmap.getWidth() != width || spectrumBitmap.getHeight() != height) {
			spectrumBitmap = BitmapUtils.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		} else {
			spectrumBitmap.eraseColor(0);
		}
		spectrumCanvas.setBitmap(spectrumBitmap);

		// The marker is placed before setColor, so the pixel sampled there is the one under the
		// new position.
		placePoint(currentHsv);

		setColor(currentHsv);
	}


	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
			touchPoint.set(event.getX(), event.getY());
			updatePickColor();
		}
		return true;
	}

	public void setColor(float[] hsv) {
		// The colour is stored before the size check, so a colour set before layout is applied
		// later by onSizeChanged.
		System.arraycopy(hsv, 0, currentHsv, 0, currentHsv.length);

		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		if (width == 0 || height == 0) {
			return;
		}
		pickColor = Color.HSVToColor(hsv);
		this.hsv[0] = hsv[0];

		// This gradient fades top to bottom from white to black (value). The next fades left to
		// right from white to the hue (saturation). MULTIPLY combines the two.
		Shader horizontal = new LinearGradient(0, 0, 0, height, Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);
		Shader vertical = new LinearGradient(0, 0, width, 0, Color.WHITE, Color.HSVToColor(this.hsv), Shader.TileMode.CLAMP);
		Shader shader = new ComposeShader(horizontal, vertical, PorterDuff.Mode.MULTIPLY);
		gradientPaint.setShader(shader);
		spectrumCanvas.drawPaint(gradientPaint);

		if (spectrumBitmap != null) {
			// Re-sampling replaces the HSV-computed pickColor with the bitmap pixel under the
			// touch point.
			updatePickColor();
		}
	}

	/** Places the point at the colour: saturation maps to x, and value maps to y inverted. s = 0.5, v = 1 on a 400 × 300 view gives (200, 0). */
	public void placePoint(float[] hsv) {
		touchPoint.set(MathUtils2.remapFloat(hsv[1], 0f, 1f, 0, getWidth()), MathUtils2.remapFloat(hsv[2], 0f, 1f, getHeight(), 0f));
	}

	public void setIndicatorCircleOnly(boolean indicatorCircleOnly) {
		if (this.indicatorCircleOnly != indicatorCircleOnly) {
			this.indicatorCircleOnly = indicatorCircleOnly;
			updateIndicatorBitmap();
		}
	}

	public void setOnColorChangeListener(ColorListener listener) {
		this.colorChangeListener = listener;
	}

}
