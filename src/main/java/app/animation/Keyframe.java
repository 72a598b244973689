/*
 * Holds one animation keyframe: start and end values, an interpolator, start and end frames, and
 * optional path control points. Start and end progress are worked out on first request from the
 * frames and the composition, then kept in the public progress fields. A keyframe built from a
 * single value has no composition, so its progress always runs from 0 to 1.
 */
package app.animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;

public class Keyframe {

    public final LottieComposition composition;
    public final Interpolator interpolator;
    /**
     * Float.MIN_VALUE means the value has not been worked out yet. The getters fill these two
     * fields on first use.
     */
    public float startProgress = Float.MIN_VALUE;
    public float endProgress = Float.MIN_VALUE;
    public final float startFrame;
    @Nullable
    public final Object startValueAny;
    @Nullable
    public final Object endValueAny;
    /**
     * A null end frame makes getEndProgress return 1.
     */
    public Float endFrame;

    @Nullable
    public PointF pathCp1 = null;
    @Nullable
    public PointF pathCp2 = null;


    public Keyframe(LottieComposition composition, @Nullable Object startValue, @Nullable Object endValue, Interpolator interpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValueAny = startValue;
        this.endValueAny = endValue;
        this.interpolator = interpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Creates a keyframe that holds a single value without a composition.
     */
    public Keyframe(@Nullable Object value) {
        // With no composition, getStartProgress returns 0 and getEndProgress returns 1 whatever
        // the frame fields hold.
        composition = null;
        this.startValueAny = value;
        this.endValueAny = value;
        interpolator = null;
        startFrame = Float.MIN_VALUE;
        endFrame = Float.MAX_VALUE;
    }

    /**
     * @return The normalized progress value of the start frame.
     */
    public final float getStartProgress() {
        if (composition == null) {
            return 0f;
        } else if (startProgress == Float.MIN_VALUE) {
            // Example: with j = 0, k = 100 and startFrame 25, the progress is 25 / 100 = 0.25.
            startProgress = (startFrame - composition.j) / (composition.k - composition.j);
        }
        return startProgress;
    }

    /**
     * @return The normalized progress value of the end frame.
     */
    public final float getEndProgress() {
        if (composition == null) {
            return 1f;
        } else if (this.endProgress == Float.MIN_VALUE) {
            if (endFrame == null) {
                this.endProgress = 1f;
            } else {
                // Goes through getStartProgress, so the start progress is stored as well.
                float startProgress = getStartProgress();
                // The frame span uses the same divisor. For example, startFrame 25, endFrame 50, j
                // 0 and k 100 give 0.25 + 0.25 = 0.5.
                float endValueStartProgress = (endFrame - startFrame) / (composition.k - composition.j);
                this.endProgress = startProgress + endValueStartProgress;
            }
        }
        return endProgress;
    }

    @Override
    public final String toString() {
        return "Keyframe{" +
                "startValue=" + startValueAny +
                ", endValue=" + endValueAny +
                ", startFrame=" + startFrame +
                ", endFrame=" + endFrame +
                ", interpolator=" + interpolator +
                '}';
    }
}
