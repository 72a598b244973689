/*
 * A rotating colour-picker view. Each ColorItem in colors becomes an equal pie slice, painted once
 * into an offscreen square bitmap. onDraw draws that bitmap turned by rotation, then draws the
 * roll bitmap and a preview circle filled like the selected item on top. Touches pass to a
 * GestureDetector, and when a release is left unconsumed the wheel animates so the selected slice
 * is centred at the top. The "wheelRotation" animator drives setWheelRotation, which normalises
 * the angle and recomputes selectedIndex from the slice at the top; onSizeChanged must run first
 * because it creates the bounds, bitmap and canvas that drawWheel and onDraw use.
 */
package com.ixtafen.color.color;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.inapp.incolor.R;

import app.brush2.ColorItem;
import app.brush2.ColorWheelAnimatorListener;
import app.brush2.WheelCallback;
import app.indicator.AnimationUpdateListener;
import app.ui.MultiGestureListener;

public class ColorWheel extends View {
    public static final int DEFAULT_STATE = 0;

    /**
     * Square of side min(width, height), centred in the view and inset by the color_wheel_inset
     * dimension, in view coordinates; drawWheel cuts its slices from it.
     */
    public RectF wheelBounds;
    /**
     * Same square placed at the origin without the inset; only the marks drawing uses it.
     */
    public RectF outerBounds;
    /**
     * Draws into wheelBitmap through the horizontal mirror set up in onSizeChanged.
     */
    public Canvas wheelCanvas;
    public Bitmap wheelBitmap;

    /**
     * Reset and rebuilt for every slice drawn.
     */
    public final Path slicePath;
    public final boolean snapToSlice = true;
    /**
     * Square of the dead-zone radius, 0.34 times the roll bitmap's width; comparing squared
     * distances avoids a square root on each touch.
     */
    public final float touchRadiusSq;
    public final Paint paint;
    public final Scroller scroller;
    public final GestureDetector gestureDetector;
    public final ValueAnimator valueAnimator;
    public final ObjectAnimator rotationAnimator;
    public boolean vipLimit;
    /**
     * Index into colors of the slice at the top, chosen by updateRotation from rotation.
     */
    public int selectedIndex = 0;
    /**
     * Wheel angle in degrees, kept in [0, 360) by updateRotation.
     */
    public float rotation;
    public float rotationStart;
    public ColorItem[] colors;
    /**
     * When true, onSizeChanged paints a grey disc with marks instead of calling drawWheel;
     * setColores clears it.
     */
    public boolean drawMarks;
    public final Bitmap rollBitmap;
    public final Bitmap vipBitmap;
    public boolean snapPending;

    /**
     * Reads the edit_mode attribute. In edit mode the roll bitmap is decoded at half size and the
     * view is disabled, so onTouchEvent refuses every event.
     */
    public ColorWheel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, com.ixtafen.color.R.styleable.ColorWheel, 0, 0);
        boolean editMode;
        try {
            editMode = a.getBoolean(com.ixtafen.color.R.styleable.ColorWheel_edit_mode, false);
        } finally {
            // Recycling in finally returns the TypedArray even if reading the attribute throws.
            a.recycle();
        }

        slicePath = new Path();
        // Eight solid defaults, so colors is never empty before setColores replaces it.
        colors = new ColorItem[] {
                new ColorItem(Color.parseColor("#ff0000")),
                new ColorItem(Color.parseColor("#00ff00")),
                new ColorItem(Color.parseColor("#0000ff")),
                new ColorItem(Color.parseColor("#ffff00")),
                new ColorItem(Color.parseColor("#ff00ff")),
                new ColorItem(Color.parseColor("#00ffff")),
                new ColorItem(Color.parseColor("#000000")),
          new ColorItem(Color.parseColor("#ffffff"))};
        if (editMode) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 2;
            rollBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_roll, options);
            setEnabled(false);
        } else {
            rollBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_roll);
        }
        vipBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_pic_vip);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1.2f * getResources().getDisplayMetrics().density);

        scroller = new Scroller(context, null, true);
        // Long press is turned off so a finger held still never fires a long-press callback.
        gestureDetector = new GestureDetector(context, new MultiGestureListener(this, 4));
        gestureDetector.setIsLongpressEnabled(false);

        valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        valueAnimator.addUpdateListener(new AnimationUpdateListener(this, 5));

        // The property name resolves to getWheelRotation and setWheelRotation, so each animation
        // frame goes through updateRotation.
        rotationAnimator = ObjectAnimator.ofFloat(ColorWheel.this, "wheelRotation", 0);
        rotationAnimator.addListener(new ColorWheelAnimatorListener(this));

        // The dead zone follows the decoded roll width, so in edit mode, where that width is
        // halved, the radius halves too.
        float radius = rollBitmap.getWidth() * 0.34f;
        touchRadiusSq = radius * radius;

        setBackgroundResource(R.drawable.shadow);
    }


    /**
     * Rebuilds the wheel for the new size. Example: a 400×300 view gives wheelWidth 300, and
     * wheelBounds is the 300 square shifted to (50, 0) before the inset, the same centred spot
     * where onDraw places the bitmap.
     */
    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        int wheelWidth = Math.min(width, height);
        // A zero side is skipped, because Bitmap.createBitmap rejects zero dimensions.
        if (wheelWidth > 0) {
            wheelBounds = new RectF(0, 0, wheelWidth, wheelWidth);
            wheelBounds.offset((width - wheelWidth) / 2.0f, (height - wheelWidth) / 2.0f);

            float inset = getResources().getDimension(R.dimen.color_wheel_inset);
            wheelBounds.inset(inset, inset);
            outerBounds = new RectF(0, 0, wheelWidth, wheelWidth);

            wheelBitmap = Bitmap.createBitmap(wheelWidth, wheelWidth, Bitmap.Config.ARGB_8888);
            wheelCanvas = new Canvas(wheelBitmap);
            Matrix matrix = new Matrix();
            // Mirroring around the bitmap centre makes slices laid out at increasing clockwise arc
            // angles appear counter-clockwise from the top, the direction a positive rotation
            // brings back to the top.
            matrix.postScale(-1, 1, wheelBitmap.getWidth() / 2f, wheelBitmap.getHeight() / 2f);
            wheelCanvas.concat(matrix);

            if (drawMarks) {
                float widthHalf = wheelWidth / 2.0f;
                wheelBitmap.eraseColor(Color.TRANSPARENT);

                paint.setColor(Color.parseColor("#cccccc"));
                wheelCanvas.drawCircle(getWidth() / 2f, getHeight() / 2f, widthHalf, paint);

                // With eight colours, sliceAngle is 45 and shift 22.5. Each pass draws a small
                // white cross len1 below the top edge, turns half a slice and draws a radius to
                // the top, then turns another half. Crosses fall on slice centres and dividers on
                // slice edges, and after all passes the canvas has turned a full 360 degrees.
                float sliceAngle = 360.0f / colors.length;
                float shift = sliceAngle / 2.0f;
                float len1 = widthHalf * 0.30f, len2 = widthHalf * 0.06f;
                paint.setColor(Color.WHITE);
                for (int i = 0; i < colors.length; ++i) {
                    wheelCanvas.drawLine(widthHalf - len2, len1, widthHalf + len2, len1, paint);
                    wheelCanvas.drawLine(widthHalf, len1 - len2, widthHalf, len1 + len2, paint);
                    wheelCanvas.rotate(shift, widthHalf, widthHalf);
                    wheelCanvas.drawLine(widthHalf, widthHalf, widthHalf, 0, paint);
                    wheelCanvas.rotate(shift, widthHalf, widthHalf);
                }

                for (int i = 0; i < colors.length; ++i) {
                    // Transparent entries are skipped, leaving the grey disc showing in that
                    // slice.
                    if (colors[i].color1 == Color.TRANSPARENT) {
                        continue;
                    }
                    slicePath.reset();
                    // Arc angle 270 points straight up, so slice 0 is centred at the top; with
                    // eight colours, slice 1 spans 292.5 to 337.5 before the mirror.
                    slicePath.addArc(outerBounds, i * sliceAngle - sliceAngle / 2.0f + 270,
                        sliceAngle);
                    slicePath.lineTo(getWidth() / 2.0f, getHeight() / 2.0f);
                    slicePath.close();
                    paint.setColor(colors[i].color1);
                    wheelCanvas.drawPath(slicePath, paint);
                }

                invalidate();
            } else {
                drawWheel(wheelWidth);
            }
        }
    }

    /**
     * 绘制色轮，需要预先设置wheelBitmap的尺寸
     *
     * @param wheelWidth 宽和高，为了效率不再进行测量
     */
    public final void drawWheel(int wheelWidth) {
        // Erasing first keeps pixels of an earlier, differently sliced colour set from showing
        // through.
        wheelBitmap.eraseColor(Color.TRANSPARENT);
        final float sliceAngle = 360.0f / colors.length;
        float shift = sliceAngle / 2.0f;
        for (int i = 0; i < colors.length; ++i) {
            slicePath.reset();
            // The slice is built in view coordinates from wheelBounds and the view centre, then
            // shifted by the centring margins into bitmap coordinates. A 400×300 view with
            // wheelWidth 300 shifts it by (-50, 0).
            slicePath.addArc(wheelBounds, i * sliceAngle - shift + 270, sliceAngle);
            slicePath.lineTo(getWidth() / 2.0f, getHeight() / 2.0f);
            slicePath.offset(-(getWidth() - wheelWidth) / 2.0f, -(getHeight() - wheelWidth) / 2.0f);
            slicePath.close();
            ColorItem item = colors[i];
            float half = wheelWidth / 2f;
            // Direction of the slice centre. Both gradients are laid out along the +x axis from
            // the bitmap centre and then rotated onto the slice by this angle.
            float angle = i * sliceAngle + 270;
            switch (item.type) {
                case 2: { // linear gradient
                    // Runs from the centre to the rim: color1 up to 10% of the radius, then
                    // blending into color2 at the rim.
                    Shader shader = new LinearGradient(half, half, half * 2, half, new int[]{item.color1, item.color2},
                        new float[]{0.1f, 1f}, Shader.TileMode.CLAMP);
                    Matrix matrix = new Matrix();
                    matrix.postRotate(angle, half, half);
                    shader.setLocalMatrix(matrix);
                    paint.setShader(shader);
                    break;
                }
                case 3: { // radial gradient
                    // A small spot centred 0.7 of the radius out from the centre; with half at
                    // 150, it sits at x 255 with a radius of about 44.1, fading from color1 to
                    // color2.
                    Shader shader = new RadialGradient(1.7f * half, half,
                        half / 3.4f, item.color1, item.color2, Shader.TileMode.CLAMP);
                    Matrix matrix = new Matrix();
                    matrix.postRotate(angle, half, half);
                    shader.setLocalMatrix(matrix);
                    paint.setShader(shader);
                    break;
                }
                case 1: // solid color
                    paint.setShader(null);
                    paint.setColor(item.color1);
                    break;
            }
            wheelCanvas.drawPath(slicePath, paint);
        }

        // Clearing the shader matters because onDraw's solid case only sets the colour and would
        // otherwise paint with the last gradient.
        paint.setShader(null);
        invalidate();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent e) {
        // A disabled wheel, as in edit mode, refuses all touches.
        if (!isEnabled()) {
            return false;
        }

        // Only the down event is tested; returning false there means the view gets none of that
        // gesture's later events.
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            // Touches on the center knob are ignored.
            double distanceSquared = Math.pow(e.getX() - wheelBounds.centerX(), 2) + Math.pow(e.getY() - wheelBounds.centerY(), 2);
            if (distanceSquared < touchRadiusSq) {
                return false;
            }
        }

        GestureDetector gesture = gestureDetector;
        boolean eventConsumed = gesture.onTouchEvent(e);
        if (eventConsumed) {
            // Keeps the enclosing views from intercepting the gesture.
            getParent().getParent().requestDisallowInterceptTouchEvent(true);
        } else if (e.getAction() == MotionEvent.ACTION_UP) {
            // Snapping the color if the gesture detector did not consume the UP event.
            scroller.forceFinished(true);
            // Any running fling and snap are stopped first, so the new snap starts from the
            // current angle.
            rotationAnimator.cancel();
            if (snapToSlice) {
                animateToSelected(false);
            } else {
                rotationStart = selectedIndex * 45;
                if (snapPending && getCurrentColor().color1 == 0) {
                    throw null;
                }
                snapPending = false;
            }
            // The release counts as consumed once handled here.
            eventConsumed = true;
        }

        return eventConsumed;
    }

    /**
     * Animates rotation to selectedIndex × sliceAngle, where the selected slice sits centred at
     * the top. With lazy set, it starts from rotationStart; otherwise it gives a single value, so
     * ObjectAnimator reads the start from getWheelRotation.
     */
    public final void animateToSelected(boolean lazy) {
        final float sliceAngle = 360.0f / colors.length;
        float start = selectedIndex * sliceAngle - sliceAngle / 2.0f;
        // The expression reduces to start + sliceAngle/2, that is selectedIndex × sliceAngle;
        // index 3 of eight gives start 112.5 and target 135.
        float alignedTarget = (sliceAngle + start - start) / 2.0f + start - 0;
        // Past 180 degrees, a target below 90 is moved up a full turn so the wheel goes forward
        // across 360. Rotation 350 with index 0 animates to 360 rather than back to 0, and
        // updateRotation then folds 360 to 0.
        if (rotation > 180 && alignedTarget < 90) {
            alignedTarget += 360.0f;
        }

        if (lazy) {
            rotationAnimator.setFloatValues(rotationStart, alignedTarget);
        } else {
            rotationAnimator.setFloatValues(alignedTarget);
        }

        rotationAnimator.setDuration(160).start();
    }

    public final void updateRotation(float rot, boolean redraw) {
        // Making sure the rotation is a positive value.
        rotation = (rot % 360.0f + 360.0f) % 360.0f;
        if (redraw) {
            invalidate();
        }
        boolean selectionChanged = !redraw;
        // rotation is already in [0, 360), so theta equals it; an input of -30 became (-30 + 360)
        // % 360 = 330.
        float theta = (rotation + 360.0f) % 360.0f;
        float sliceAngle = 360.0f / colors.length;
        for (int i = 0; i < colors.length; ++i) {
            float lowerBound;
            float size;
            // Slice 0 wraps around zero: with eight colours it owns [0, 22.5] and [337.5, 360].
            if (i == 0) {
                size = sliceAngle / 2.0f + (colors.length - 1) * sliceAngle;
                if (0 <= theta && theta <= sliceAngle / 2.0f || size <= theta && theta <= 360) {
                    if (i != selectedIndex) {
                        selectedIndex = i;
                        if (selectionChanged) {
                            animateToSelected(true);
                        }
                        if (!selectionChanged) {
                            invalidate();
                        }
                    }
                    break;
                }
            } else {
                // Other slices own [i × sliceAngle − sliceAngle/2, that + sliceAngle]; theta 100
                // falls in slice 2, 67.5 to 112.5. A boundary angle matches two neighbours and the
                // lower index wins, since the loop breaks on the first match.
                lowerBound = i * sliceAngle - sliceAngle / 2.0f;
                size = lowerBound + sliceAngle;
                if (lowerBound <= theta && theta <= size) {
                    if (i != selectedIndex) {
                        selectedIndex = i;
                        if (selectionChanged) {
                            animateToSelected(true);
                        }
                        if (!selectionChanged) {
                            invalidate();
                        }
                    }
                    break;
                }
            }
        }

    }

    public ColorItem getCurrentColor() {
        return colors[selectedIndex];
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // save and restore confine the rotation to the wheel bitmap, so the roll bitmap and
        // preview stay upright.
        canvas.save();
        canvas.rotate(rotation, getWidth() / 2f, getHeight() / 2f);
        canvas.drawBitmap(wheelBitmap, (getWidth() - wheelBitmap.getWidth()) / 2f, (getHeight() - wheelBitmap.getHeight()) / 2f, null);
        canvas.restore();
        canvas.drawBitmap(rollBitmap, (getWidth() - rollBitmap.getWidth()) / 2f, (getHeight() - rollBitmap.getHeight()) / 2f, null);
        ColorItem colorItem = getCurrentColor();
        float radius = rollBitmap.getWidth() * 0.34f;
        float cx = getWidth() / 2f;
        // The preview sits below the centre: a 300-pixel-high view with a 100-pixel roll bitmap
        // puts it at y = (474 − 100)/2 = 187, with the same radius as the touch dead zone.
        float cy = (getHeight() * 1.58f - rollBitmap.getHeight()) / 2f;
        // Type 1 fills with the colour alone and relies on the shader having been cleared. Type 3
        // is radial, and every other type is a vertical gradient from color1 at the bottom to
        // color2 at the top.
        if (colorItem.type == 1) {
            paint.setColor(colorItem.color1);
        } else if (colorItem.type == 3) {
            paint.setShader(new RadialGradient(cx, cy, radius,
                    colorItem.color1, colorItem.color2, Shader.TileMode.CLAMP));
        } else {
            paint.setShader(new LinearGradient(cx, cy + radius, cx, cy - radius,
                    new int[]{colorItem.color1, colorItem.color2}, null, Shader.TileMode.CLAMP));
        }
        canvas.drawCircle(cx, cy, radius, paint);
        // Cleared so later solid fills in onDraw are not overridden by this gradient.
        paint.setShader(null);

        if (vipLimit) {
            // The badge is centred horizontally; its top sits at (height − badgeHeight/1.5)/2, a
            // little below the vertical centre.
            canvas.drawBitmap(vipBitmap, (getWidth() - vipBitmap.getWidth()) / 2f, (getHeight() - vipBitmap.getHeight() / 1.5f) / 2f, null);
        }
    }

    public float getWheelRotation() {
        return rotation;
    }

    @Keep
    public void setWheelRotation(float rot) {
        updateRotation(rot, true);
    }

    /**
     * Replaces the whole array and leaves marks mode. If a bitmap already exists the wheel is
     * repainted now; otherwise the next onSizeChanged paints it.
     */
    public void setColores(ColorItem[] colores) {
        this.colors = colores;
        drawMarks = false;
        if (wheelBitmap != null && getWidth() > 0) {
            int wheelWidth = Math.min(getWidth(), getHeight());
            drawWheel(wheelWidth);
        }
    }

    public void setVipLimit(boolean vipLimit) {
        if (this.vipLimit != vipLimit) {
            this.vipLimit = vipLimit;
            invalidate();
        }
    }

    public void setCallback(WheelCallback callback) {
    }

    /** Whether a tap selects the colour under it (the tap callback setCallback would set is not kept, so never). */
    public boolean selectOnTap;
}
