/*
 * Draws a cover bitmap stretched over the whole view, with an optional overlay bitmap drawn first
 * beneath it. onSizeChanged keeps the target rectangle equal to the view size, and onDraw passes
 * it to drawCover. The working paint is the multiply paint or the plain one, chosen by
 * setMultiply. setCompositeMode builds an inverting, screen-blended paint, which drawCover uses
 * for the cover when the white-cover flag is on.
 */
package com.ixtafen.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class ProcessView extends View {

	public Bitmap cover;
	public Bitmap overlay;
	public final Rect bounds = new Rect();
	public final Paint multiplyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public final Paint plainPaint;
	public Paint paint;
	public final PorterDuffColorFilter lightenFilter;
	public boolean hideCover;
	public boolean drawWhiteCover;
	public boolean compositeMode;
	public Paint compositePaint;

	{
		multiplyPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
		plainPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint = multiplyPaint;
		// LIGHTEN against pure blue: for opaque pixels each channel becomes the larger of the two,
		// so blue goes to full while red and green stay.
		lightenFilter = new PorterDuffColorFilter(Color.parseColor("#0000ff"), PorterDuff.Mode.LIGHTEN);
	}

	public ProcessView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void drawCover(Canvas canvas, Rect bounds) {
		// Without a cover that is present and not recycled nothing is drawn, not even the overlay.
		if (cover != null && !cover.isRecycled()) {
			if (overlay != null && !overlay.isRecycled()) {
				paint.setColorFilter(compositeMode ? null : lightenFilter);
				canvas.drawBitmap(overlay, null, bounds, paint);
			}
			// Cleared so that the cover, drawn with the same paint, never gets the overlay's blue
			// lightening.
			paint.setColorFilter(null);
			if (!hideCover) {
				if (drawWhiteCover) {
					canvas.drawBitmap(cover, null, bounds, compositePaint);
				} else {
					canvas.drawBitmap(cover, null, bounds, paint);
				}
			}
		}
	}

	public final void setOverlay(Bitmap overlay) {
		this.overlay = overlay;
		invalidate();
	}

	public Bitmap getCover() {
		return cover;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawCover(canvas, bounds);
	}

	@Override
	public final void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		bounds.set(0, 0, w, h);
	}

	public void setCompositeMode(boolean compositeMode) {
		this.compositeMode = compositeMode;
		if (compositeMode && compositePaint == null) {
			compositePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			ColorMatrix colorMatrix = new ColorMatrix();
			// Each colour channel becomes 255 minus its value while alpha is kept, so white turns
			// black and 200 becomes 55.
			colorMatrix.set(new float[]{-1, 0, 0, 0, 255 * 1,
					0, -1, 0, 0, 255 * 1,
					0, 0, -1, 0, 255 * 1,
					0, 0, 0, 1, 0});
			ColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
			compositePaint.setColorFilter(filter);
			compositePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
		}
	}

	public void setCover(Bitmap cover) {
		this.cover = cover;
		if (cover == null) {
			// Clearing the cover also drops the overlay, since drawCover draws neither without a
			// cover.
			overlay = null;
		}
		invalidate();
	}

	public void setDrawWhiteCover(boolean drawWhiteCover) {
		if (this.drawWhiteCover != drawWhiteCover) {
			this.drawWhiteCover = drawWhiteCover;
			invalidate();
		}
	}

	public void setHideCover(boolean hideCover) {
		if (this.hideCover != hideCover) {
			this.hideCover = hideCover;
			invalidate();
		}
	}

	public void setMultiply(boolean multiply) {
		// There is no invalidate here, so the new blending shows only at the next redraw.
		paint = multiply ? multiplyPaint : plainPaint;
	}
}
