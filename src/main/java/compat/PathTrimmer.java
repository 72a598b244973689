/*
 * Trims a Path to a window of its length, as keyframe start, end and offset values describe, and
 * offers density and matrix scale helpers. The methods reuse static Path, PathMeasure and array
 * objects instead of allocating, so each call overwrites the same scratch state.
 */
package compat;

import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;

import java.util.HashSet;

import animation.TrimPathKeyframe;
import common.AsyncQueue;

public abstract class PathTrimmer {
    public static final Path tmpSegment = new Path();
    public static final Path tmpPath = new Path();
    public static final PathMeasure measure = new PathMeasure();

    public static final float[] points = new float[4];
    public static final float sqrt2 = (float) Math.sqrt(2.0);

    /**
     * -1 marks "not read yet"; the first getDensity call fills it from the system display metrics.
     */
    public static float density = -1.0f;

    public static float getDensity() {
        if (density == -1.0f) {
            density = Resources.getSystem().getDisplayMetrics().density;
        }
        return density;
    }

    public static float getMatrixScale(Matrix matrix) {
        float[] mapped = points;
        mapped[0] = 0.0f;
        mapped[1] = 0.0f;
        mapped[2] = sqrt2;
        mapped[3] = mapped[2];
        matrix.mapPoints(mapped);
        // Maps (0,0) and (√2,√2), whose distance is 2, then halves the mapped distance: identity
        // gives 1, and a uniform scale of 3 gives 3.
        return (((float) Math.hypot(mapped[2] - mapped[0], mapped[3] - mapped[1])) / 2.0f);
    }

    public static void trimPath(Path path, float startFraction, float endFraction, float offsetFraction) {
        HashSet lottieSet = com.airbnb.lottie.c.a;
        measure.setPath(path, false);
        float length = measure.getLength();
        if (startFraction == 1.0f && endFraction == 0.0f) {
            com.airbnb.lottie.c.a();
            return;
        }
        // A path shorter than 1, or a window covering the whole length (end − start within 0.01 of
        // 1), is left unchanged.
        if (length < 1.0f || Math.abs((endFraction - startFraction) - 1.0f) < 0.01d) {
            com.airbnb.lottie.c.a();
            return;
        }
        float startLength = startFraction * length;
        float endLength = endFraction * length;
        float min = Math.min(startLength, endLength);
        float max = Math.max(startLength, endLength);
        float offset = offsetFraction * length;
        float start = min + offset;
        float end = max + offset;
        // Window positions outside 0..length are passed to AsyncQueue.wrap together with the
        // length before the segment is taken.
        if (start >= length && end >= length) {
            start = AsyncQueue.wrap(start, length);
            end = AsyncQueue.wrap(end, length);
        }
        if (start < 0.0f) {
            start = AsyncQueue.wrap(start, length);
        }
        if (end < 0.0f) {
            end = AsyncQueue.wrap(end, length);
        }
        if (start == end) {
            path.reset();
            com.airbnb.lottie.c.a();
            return;
        }
        if (start >= end) {
            // When start is not before end, start is moved back by one full length, so the window
            // crosses 0 and the second branch below appends start + length to length.
            start -= length;
        }
        // Example: length 100, start 0.2, end 0.9 and offset 0.5 give start 70 and end 140.
        // getSegment clamps to 70..100, and 0..40 is then added from tmpSegment.
        Path trimmed = tmpPath;
        trimmed.reset();
        measure.getSegment(start, end, trimmed, true);
        // a segment that wraps past either end of the path is appended separately
        if (end > length) {
            Path wrapped = tmpSegment;
            wrapped.reset();
            measure.getSegment(0.0f, end % length, wrapped, true);
            trimmed.addPath(wrapped);
        } else if (start < 0.0f) {
            Path wrapped = tmpSegment;
            wrapped.reset();
            measure.getSegment(start + length, length, wrapped, true);
            trimmed.addPath(wrapped);
        }
        path.set(trimmed);
        com.airbnb.lottie.c.a();
    }

    public static void trimPathFromKeyframe(Path path, TrimPathKeyframe trimPathKeyframe) {
        if (trimPathKeyframe == null) {
            return;
        }
        // Start and end are percentages (50 becomes 0.5), and the offset is degrees of a full turn
        // (90 becomes 0.25).
        trimPath(path, ((Float) trimPathKeyframe.start.getValue()) / 100.0f, ((Float) trimPathKeyframe.end.getValue()) / 100.0f, ((Float) trimPathKeyframe.offset.getValue()) / 360.0f);
    }
}
