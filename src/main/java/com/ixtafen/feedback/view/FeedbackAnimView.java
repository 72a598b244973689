/*
 * Draws a spinning loading arc and then animates a success tick or failure cross inside a circle.
 * startLoading sets the Loading status and starts a redraw loop in which onDraw steps the arc
 * angles and requests the next frame until the status changes; stopLoading changes the status and
 * hides the view. showSuccess and showFailure clear the paths and progress values, set the status
 * and run animators in sequence, each reporting to an AnimatorUpdateCallback built with this view
 * and an index from 0 to 3. onDraw draws each circle, tick or cross stroke only up to its progress
 * fraction.
 */
package com.ixtafen.feedback.view;

import feedbackanim.AnimatorUpdateCallback;
import feedbackanim.FeedbackStatus;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;

import com.ixtafen.android.feedback.R;

public class FeedbackAnimView extends View {

    public static final int
            IDLE = 0;

    public final Path segmentPath;
    public final Path circlePath;
    public final Path crossPath2;
    public final Path crossPath1;
    public final Path checkPath;
    public final Paint paint;
    public final ValueAnimator progressAnimator;
    public final RectF arcBounds = new RectF();
    public final PathMeasure pathMeasure;
    public float circleProgress;
    public float crossProgress1;
    public float crossProgress2;
    public float checkProgress;
    public FeedbackStatus status;
    @ColorInt
    public int progressColor = Color.BLUE;
    @ColorInt
    public int successColor = Color.GREEN;
    @ColorInt
    public int failureColor = Color.RED;
    public float progressWidth = 6;
    public float progressRadius = 100;
    /**
     * Spinner angles in degrees, with -90 at the top of the circle; arcBase marks where the
     * current grow-and-shrink cycle began, and onDraw changes all three each frame.
     */
    public int arcStart = -90;
    public int arcBase = -90;
    public int sweepAngle = 120;

    /**
     * Extra canvas rotation for the spinner, raised by 4 each frame while loading.
     */
    public int rotation = IDLE;


    public FeedbackAnimView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Each attribute falls back to the field's initial value when it is absent; the array must
        // be recycled after reading.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FeedbackAnimView, 0, 0);
        progressColor = typedArray.getColor(R.styleable.FeedbackAnimView_feedback_progress_color, progressColor);
        successColor = typedArray.getColor(R.styleable.FeedbackAnimView_feedback_success_color, successColor);
        failureColor = typedArray.getColor(R.styleable.FeedbackAnimView_feedback_failure_color, failureColor);
        progressWidth = typedArray.getDimension(R.styleable.FeedbackAnimView_feedback_progress_width, progressWidth);
        progressRadius = typedArray.getDimension(R.styleable.FeedbackAnimView_feedback_progress_radius, progressRadius);
        typedArray.recycle();

        paint = new Paint();
        paint.setColor(progressColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        // onMeasure adds this stroke width to the diameter, leaving half a stroke of room on each
        // side of the circle.
        paint.setStrokeWidth(progressWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        circlePath = new Path();
        pathMeasure = new PathMeasure();
        segmentPath = new Path();
        checkPath = new Path();
        crossPath2 = new Path();
        crossPath1 = new Path();
        // Shared first stage of both result sequences; the AnimatorSet built in showSuccess and in
        // showFailure plays it before its own animators.
        progressAnimator = ValueAnimator.ofFloat(0, 1);
        progressAnimator.addUpdateListener(new AnimatorUpdateCallback(this, 0));
    }

    private void setStatus(FeedbackStatus status) {
        this.status = status;
    }

    public final void showFailure() {
        // Starts the result animation from empty progress values and paths.
        resetPaths();
        setStatus(FeedbackStatus.LoadFailure);

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.addUpdateListener(new AnimatorUpdateCallback(this, 1));

        ValueAnimator valueAnimator2 = ValueAnimator.ofFloat(0, 1);
        valueAnimator2.addUpdateListener(new AnimatorUpdateCallback(this, 2));
        AnimatorSet animatorSet = new AnimatorSet();
        // Runs progressAnimator, then valueAnimator, then valueAnimator2; setDuration applies 500
        // ms to each child, so the three stages take about 1.5 s.
        animatorSet.play(valueAnimator).after(progressAnimator).before(valueAnimator2);
        animatorSet.setDuration(500);
        animatorSet.start();
    }

    public final void startLoading() {
        setVisibility(View.VISIBLE);
        setStatus(FeedbackStatus.Loading);
        // Starts the frame loop; onDraw keeps re-posting while the status is Loading.
        postInvalidateOnAnimation();
    }

    public final void stopLoading() {
        setStatus(FeedbackStatus.Stop);
        // Once the status is no longer Loading, onDraw stops requesting frames.
        setVisibility(View.INVISIBLE);
    }

    public final void showSuccess() {
        resetPaths();
        setStatus(FeedbackStatus.LoadSuccess);

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.addUpdateListener(new AnimatorUpdateCallback(this, 3));
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(valueAnimator).after(progressAnimator);
        animatorSet.setDuration(500);
        animatorSet.start();
    }

    public final void resetPaths() {
        checkProgress = circleProgress = crossProgress2 = crossProgress1 = 0;

        circlePath.reset();
        segmentPath.reset();
        crossPath2.reset();
        crossPath1.reset();
        checkPath.reset();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());

        // Content width inside the horizontal padding; every shape is laid out from this one
        // value.
        float paddingRect1 = getWidth() - getPaddingLeft() - getPaddingRight();
        float centerX = paddingRect1 / 2f;
        if (status == FeedbackStatus.Loading) {
            paint.setColor(progressColor);
            // Grow the arc until it reaches 300 degrees, then shrink it while advancing its start
            if (arcStart == arcBase) {
                sweepAngle += 6;
            }
            // Once the sweep reaches 300 the start advances 6 per frame while the sweep shrinks to
            // about 20, so the arc's tail catches up with its head; from the initial 120 the
            // growth phase lasts 30 frames.
            if (sweepAngle >= 300 || arcStart > arcBase) {
                arcStart += 6;
                if (sweepAngle > 20) sweepAngle -= 6;
            }
            // Ends a cycle once the start has moved 300 degrees past arcBase and restarts growth
            // from a 20-degree arc there; from arcBase -90 the start steps by 6 to 216, which
            // becomes the next arcBase.
            if (arcStart > arcBase + 300) {
                arcBase = arcStart = arcStart % 360;
                sweepAngle = 20;
            }
            rotation += 4;
            // The pivot uses centerX for both coordinates, so the arc is centered at half the
            // content width on both axes.
            canvas.rotate(rotation, centerX, centerX);

            arcBounds.set(centerX - progressRadius, centerX - progressRadius, centerX + progressRadius, centerX + progressRadius);
            canvas.drawArc(arcBounds, arcStart, sweepAngle, false, paint);
            postInvalidateOnAnimation();
        } else if (status == FeedbackStatus.LoadSuccess) {
            paint.setColor(successColor);
            circlePath.addCircle(centerX, centerX, progressRadius, Path.Direction.CW);
            pathMeasure.setPath(circlePath, false);

            // Extracts the first circleProgress fraction of the circle's length, so 0.5 draws half
            // of it from the circle's first point.
            pathMeasure.getSegment(0, pathMeasure.getLength() * circleProgress, segmentPath, true);
            canvas.drawPath(segmentPath, paint);
            // The tick starts only once the circle is complete; this exact comparison relies on
            // the circle animator's last update delivering exactly 1.
            if (circleProgress == 1) {
                // Tick corners as fractions of the content width w: (0.375w, 0.5w), (0.5w, 0.6w),
                // (0.667w, 0.4w); for w = 200 that is (75, 100), (100, 120), (133, 80).
                checkPath.moveTo(paddingRect1 / 4f * 1.5f, paddingRect1 / 2f);
                checkPath.lineTo(paddingRect1 / 2f, paddingRect1 / 5f * 3f);
                checkPath.lineTo(paddingRect1 / 3f * 2f, paddingRect1 / 5f * 2f);

                pathMeasure.nextContour();
                pathMeasure.setPath(checkPath, false);
                pathMeasure.getSegment(0, pathMeasure.getLength() * checkProgress, segmentPath, true);
                canvas.drawPath(segmentPath, paint);
            }
        } else if (status == FeedbackStatus.LoadFailure) {
            paint.setColor(failureColor);

            circlePath.addCircle(centerX, centerX, progressRadius, Path.Direction.CW);
            pathMeasure.setPath(circlePath, false);
            pathMeasure.getSegment(0, pathMeasure.getLength() * circleProgress, segmentPath, true);
            canvas.drawPath(segmentPath, paint);

            if (circleProgress == 1) {
                // First cross stroke runs from the upper right (2w/3, w/3) to the lower left; for
                // w = 300 that is (200, 100) to (100, 200).
                crossPath1.moveTo(paddingRect1 / 3f * 2, paddingRect1 / 3f);
                crossPath1.lineTo(paddingRect1 / 3f, paddingRect1 / 3f * 2);

                pathMeasure.nextContour();
                pathMeasure.setPath(crossPath1, false);
                pathMeasure.getSegment(0, pathMeasure.getLength() * crossProgress1, segmentPath, true);
                canvas.drawPath(segmentPath, paint);
            }
            // The second stroke, from upper left to lower right, waits for the first to finish.
            if (crossProgress1 == 1) {
                crossPath2.moveTo(paddingRect1 / 3f, paddingRect1 / 3f);
                crossPath2.lineTo(paddingRect1 / 3f * 2, paddingRect1 / 3f * 2);

                pathMeasure.nextContour();
                pathMeasure.setPath(crossPath2, false);
                pathMeasure.getSegment(0, pathMeasure.getLength() * crossProgress2, segmentPath, true);
                canvas.drawPath(segmentPath, paint);
            }
        }
        canvas.restore();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMod = MeasureSpec.getMode(heightMeasureSpec);

        // Wrapped size is the diameter plus the stroke width plus padding, so radius 100 and width
        // 6 with no padding give 206; only an EXACTLY spec overrides it.
        int mWidth = (int) (progressRadius * 2 + progressWidth + getPaddingLeft() + getPaddingRight());
        int mHeight = (int) (progressRadius * 2 + progressWidth + getPaddingTop() + getPaddingBottom());
        if (widthMode == MeasureSpec.EXACTLY) {
            mWidth = widthSize;
        }
        if (heightMod == MeasureSpec.EXACTLY) {
            mHeight = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(mWidth, mHeight);
    }
}
