/*
 * Starts the path-tracing animation on the edit activity's animated SVG view. For a positive trace
 * time, it loads the collected path strings and sets the trace, residue and fill colours. It then
 * writes position's two values into the view's size fields and restarts the animation from the
 * current time. A trace time of zero or less does nothing.
 */
package com.ixtafen.color.create;

import logging.Logger2;

import android.graphics.Color;
import android.graphics.PointF;
import android.view.View;

import androidx.core.view.ViewCompat;

import app.callstate.TraceTask;
import com.ixtafen.widget.MirrorAnimatedSvgView;
import com.inapp.incolor.R;

import java.util.ArrayList;
import java.util.List;
import ui.ColorEditorCallback;

public final class SvgTraceRunnable implements Runnable {
    public final int traceTime;
    public final TraceTask task;
    public final List paths;
    public final int[] position;

    public SvgTraceRunnable(TraceTask task, int traceTime, ArrayList paths, int[] position) {
        this.task = task;
        this.traceTime = traceTime;
        this.paths = paths;
        this.position = position;
    }

    @Override
    public void run() {
        TraceTask task1 = this.task;
        int traceTime1 = this.traceTime;
        if (traceTime1 > 0) {
            ColorEditorCallback editorCallback = ((BitmapTracer) task1.target).activity;
            int x = this.position[0];
            int y = this.position[1];
            EditActivity activity = (EditActivity) editorCallback;

            List paths1 = this.paths;
            // The raw list is copied into a String array, so any element that is not a String
            // makes toArray throw ArrayStoreException.
            String[] paths2 = new String[paths1.size()];
            paths1.toArray(paths2);
            Logger2.print("paths size:" + paths2.length + ", traceTime: " + traceTime1);

            activity.animatedSvgView.setVisibility(View.VISIBLE);
            activity.animatedSvgView.setGlyphStrings(paths2);
            activity.animatedSvgView.setTraceTime(traceTime1);
            // The residue is black at alpha 50 of 255, and the fill is transparent, so only the
            // traced lines are drawn solid.
            activity.animatedSvgView.setTraceResidueColor(Color.argb(50, 0, 0, 0));
            activity.animatedSvgView.setTraceColor(activity.getResources().getColor(R.color.gold));
            activity.animatedSvgView.setFillColor(Color.TRANSPARENT);

            // Set the viewport size of the svg view
            MirrorAnimatedSvgView svgView = activity.animatedSvgView;
            float width = x;
            float height = y;
            // The same x and y fill both field pairs and the PointF, and requestLayout schedules a
            // measure pass that uses them.
            svgView.h = width;
            svgView.i = height;
            svgView.k = width;
            svgView.l = height;
            svgView.j = new PointF(svgView.h, svgView.i);
            svgView.requestLayout();
            activity.animatedSvgView.a();

            // Start the trace animation
            com.jaredrummler.android.animatedsvgview.AnimatedSvgView animatedView = activity.animatedSvgView;
            animatedView.t = System.currentTimeMillis();
            // t gets the current time in milliseconds, u is set to 1 if it is not already, and
            // postInvalidateOnAnimation schedules a redraw on the next frame.
            if (animatedView.u != 1) {
                animatedView.u = 1;
            }
            ViewCompat.postInvalidateOnAnimation(animatedView);
        }
    }
}
