// Stand-in for the AnimatedSvgView library (com.jaredrummler.android.animatedsvgview) with its
// fields under the shrunk names the app's subclass writes: it traces the glyph paths (SVG path
// data in an h x i viewport) over time and then fades in their fill.
package com.jaredrummler.android.animatedsvgview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.graphics.PathParser;

public class AnimatedSvgView extends View {
    /** Trace time, trace time per glyph, fill start and fill time, in milliseconds. */
    protected int b, c, d, e;
    /** Residue colours (f) and fill colours (g), one per glyph or one for all. */
    protected int[] f, g;
    protected int[] traceColors;
    /** The viewport size of the glyph paths, and the image size it is scaled to. */
    public float h, i, k, l;
    public PointF j;
    protected Paint m;
    /** Length of the moving trace marker in pixels. */
    protected float q;
    /** 0 not started, 1 tracing, 2 filling, 3 finished. */
    public int u;
    private Path[] glyphs = new Path[0];
    /** When tracing started (wall clock, ms). */
    public long t;
    private final Paint tracePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AnimatedSvgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tracePaint.setStyle(Paint.Style.STROKE);
        tracePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setGlyphStrings(String... glyphStrings) {
        glyphs = new Path[glyphStrings.length];
        for (int n = 0; n < glyphStrings.length; n++) {
            glyphs[n] = PathParser.createPathFromPathData(glyphStrings[n]);
        }
        invalidate();
    }

    public void setTraceResidueColor(int color) {
        f = new int[]{color};
    }

    public void setTraceResidueColors(int[] colors) {
        f = colors;
    }

    public void setTraceColor(int color) {
        traceColors = new int[]{color};
    }

    public void setTraceColors(int[] colors) {
        traceColors = colors;
    }

    public void setFillColor(int color) {
        g = new int[]{color};
    }

    public void setFillColors(int[] colors) {
        g = colors;
    }

    public void setTraceTime(int traceTime) {
        b = traceTime;
    }

    /** Starts the animation from the beginning. */
    public void a() {
        t = System.currentTimeMillis();
        u = 1;
        postInvalidateOnAnimation();
    }

    private static int pick(int[] colors, int index) {
        return colors == null || colors.length == 0 ? 0 : colors[Math.min(index, colors.length - 1)];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (u == 0 || glyphs.length == 0 || h <= 0 || i <= 0) {
            return;
        }
        long elapsed = System.currentTimeMillis() - t;
        canvas.save();
        canvas.scale(getWidth() / h, getHeight() / i);
        for (int n = 0; n < glyphs.length; n++) {
            long glyphStart = glyphs.length > 1 ? (long) (b - c) * n / (glyphs.length - 1) : 0;
            float phase = c <= 0 ? 1f : Math.max(0f, Math.min(1f, (elapsed - glyphStart) / (float) c));
            PathMeasure measure = new PathMeasure(glyphs[n], false);
            Path traced = new Path();
            do {
                measure.getSegment(0, measure.getLength() * phase, traced, true);
            } while (measure.nextContour());
            tracePaint.setColor(phase < 1f ? pick(traceColors, n) : pick(f, n));
            canvas.drawPath(traced, tracePaint);
            float fill = e <= 0 ? 1f : Math.max(0f, Math.min(1f, (elapsed - d) / (float) e));
            if (fill > 0 && m != null) {
                int color = pick(g, n);
                m.setColor(color);
                m.setAlpha((int) (android.graphics.Color.alpha(color) * fill));
                canvas.drawPath(glyphs[n], m);
            }
        }
        canvas.restore();
        long total = Math.max(b, d + e);
        u = elapsed < d ? 1 : elapsed < total ? 2 : 3;
        if (u != 3) {
            postInvalidateOnAnimation();
        }
    }
}
