/*
 * Wraps the animated SVG view so that everything it draws is flipped upside down about the view's
 * centre. The constructor redoes the superclass setup: it assigns defaults, then values from the
 * same styled XML attributes, and then switches to a software layer. onSizeChanged rebuilds the
 * flip for the new size, and onDraw applies it before the superclass draws. setTraceTime writes
 * the inherited timing through reflection.
 */
package com.ixtafen.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.jaredrummler.android.animatedsvgview.AnimatedSvgView;
import com.jaredrummler.android.animatedsvgview.R;

import java.lang.reflect.Field;

public class MirrorAnimatedSvgView extends AnimatedSvgView {

	/**
	 * Holds only the vertical flip, because it is reset and rebuilt on every size change.
	 */
	public final Matrix imageMatrix;

	public MirrorAnimatedSvgView(Context context, AttributeSet attrs) {
		super(context, attrs);

		{ //super初始化
			{ //1.初始化参数
				// These defaults equal the fallbacks passed to the attribute reads below, so a
				// view without attrs starts with the same timing.
				b = 2000;
				c = 1000;
				d = 1200;
				e = 1000;
				j = new PointF(h, i);
				k = 1.0f;
				l = 1.0f;
				u = 0;
			}

			{ //2.处理fillPaint
				m = new Paint();
				m.setAntiAlias(true);
				m.setStyle(Paint.Style.FILL);
				int[] tmp = new int[1];
				tmp[0] = 0xFF000000;
				g = tmp;
				int[] tmp1 = new int[1];
				tmp1[0] = 0x32000000;
				f = tmp1;
			}

			if (attrs != null) { //初始化xml中写的属性
				TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AnimatedSvgView);
				int imageSizeX = a.getInt(R.styleable.AnimatedSvgView_animatedSvgImageSizeX, 512);
				h = imageSizeX;
				k = imageSizeX;
				int imageSizeY = a.getInt(R.styleable.AnimatedSvgView_animatedSvgImageSizeY, 512);
				i = imageSizeY;
				l = imageSizeY;
				b = a.getInt(R.styleable.AnimatedSvgView_animatedSvgTraceTime, 2000);
				c = a.getInt(R.styleable.AnimatedSvgView_animatedSvgTraceTimePerGlyph, 1000);
				d = a.getInt(R.styleable.AnimatedSvgView_animatedSvgFillStart, 1200);
				e = a.getInt(R.styleable.AnimatedSvgView_animatedSvgFillTime, 1000);
				// The marker length is read as a plain integer and treated as dp, then converted
				// to pixels with the screen density, e.g. 16 at density 2 gives 32.
				q = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						a.getInt(R.styleable.AnimatedSvgView_animatedSvgTraceMarkerLength, 16), getResources().getDisplayMetrics());
				int glyphStringsId = a.getResourceId(R.styleable.AnimatedSvgView_animatedSvgGlyphStrings, 0);
				int traceResidueColorsId = a.getResourceId(R.styleable.AnimatedSvgView_animatedSvgTraceResidueColors, 0);
				int traceColorsId = a.getResourceId(R.styleable.AnimatedSvgView_animatedSvgTraceColors, 0);
				int fillColorsId = a.getResourceId(R.styleable.AnimatedSvgView_animatedSvgFillColors, 0);
				a.recycle();
				if (glyphStringsId != 0) {
					setGlyphStrings(getResources().getStringArray(glyphStringsId));
					// These colours are set before the colour arrays are applied, so any residue
					// or trace colours given in XML replace them.
					setTraceResidueColor(Color.argb(50, 0, 0, 0));
					setTraceColor(Color.BLACK);
				}
				if (traceResidueColorsId != 0) {
					setTraceResidueColors(getResources().getIntArray(traceResidueColorsId));
				}
				if (traceColorsId != 0) {
					setTraceColors(getResources().getIntArray(traceColorsId));
				}
				if (fillColorsId != 0) {
					setFillColors(getResources().getIntArray(fillColorsId));
				}
				// Rebuilt here because the earlier one was made from the sizes held before the
				// attributes were read.
				j = new PointF(h, i);
			}
		}

		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		imageMatrix = new Matrix();
	}

	@Override
	public void onDraw(Canvas canvas) {
		// Concatenating before super draws sends every glyph through the flip on top of any
		// transform the canvas already has.
		canvas.concat(imageMatrix);
		super.onDraw(canvas);
	}

	@Override
	public final void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		final Matrix imageMatrix = this.imageMatrix;
		imageMatrix.reset();
		// Scaling y by -1 about the centre mirrors vertically: at height 400 a point at y 100
		// lands at y 300.
		imageMatrix.postScale(1, -1, w / 2f, h / 2f);
	}

	@Override
	public void setTraceTime(int lineAnimTime) {

		{
			try {
				// Writes the superclass's private fields by name, deriving the fill start as 1.2
				// times the trace time, so 2000 gives 2400. A reflection failure is only printed,
				// and any write made before it stays.
				Field fielad = AnimatedSvgView.class.getDeclaredField("b");
				fielad.setAccessible(true);
				fielad.set(this, lineAnimTime);
				Field fill = AnimatedSvgView.class.getDeclaredField("d");
				fill.setAccessible(true);
				fill.set(this, (int)(lineAnimTime * 1.2));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
