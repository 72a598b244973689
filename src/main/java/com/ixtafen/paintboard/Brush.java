/*
 * Builds brush parameter sets from style resources and caches them statically. initBrushes loads
 * one Brush per entry of brushStyleIds through loadBrushes, which reads the Brush attributes of
 * each style. It then records each brush's size as a fraction of its min-to-max range in
 * brushSizes. setSizeFraction maps a clamped fraction back to a new brushSize and reports whether
 * the size changed.
 */
package com.ixtafen.paintboard;

import app.brush.BrushType;

import logging.Logger2;

import android.content.Context;
import android.content.res.TypedArray;

import com.ixtafen.common1.R;

public final class Brush {
    /**
     * Read in order, and loading stops at the first unset one, so a style must fill these
     * attributes from index 0 without gaps.
     */
    public static final int[] maskImageIds = {R.styleable.Brush_maskImageArray0, R.styleable.Brush_maskImageArray1, R.styleable.Brush_maskImageArray2, R.styleable.Brush_maskImageArray3, R.styleable.Brush_maskImageArray4, R.styleable.Brush_maskImageArray5, R.styleable.Brush_maskImageArray6, R.styleable.Brush_maskImageArray7, R.styleable.Brush_maskImageArray8, R.styleable.Brush_maskImageArray9};
    /**
     * The order here sets each brush's index in brushes and brushSizes.
     */
    public static final int[] brushStyleIds = {R.style.Brush_WaterColor, R.style.Brush_Pen, R.style.Brush_Pencil, R.style.Brush_Crayon, R.style.Brush_Maker, R.style.Brush_WaterBrush, R.style.Brush_AirBrush, R.style.Brush_Knife, R.style.Brush_Crayon2, R.style.Brush_Soft, R.style.Brush_Eraser};
    /**
     * Equals the last index of brushStyleIds and brushKinds, which both have 11 entries.
     */
    public static final int MAX_INDEX = 10;
    public static final BrushType[] brushKinds = {BrushType.WATERCOLOR, BrushType.MARK, BrushType.MARK, BrushType.PASTEL, BrushType.PASTEL, BrushType.WATERCOLOR, BrushType.WATERCOLOR, BrushType.CRAYON, BrushType.PASTEL, BrushType.PASTEL, BrushType.PASTEL};
    /**
     * Null until initBrushes runs; setSizeFraction does not update it.
     */
    public static float[] brushSizes;
    public static Brush[] brushes;
    public float alpha;
    public float angle;
    public float angleJitter;
    public int autoStrokeCount;
    public float autoStrokeDistribution;
    public float autoStrokeJointPitch;
    public int autoStrokeLength;
    public float autoStrokeStraight;
    public float colorPatchAlpha;
    public int coloringType;
    public int defaultColor;
    public boolean eraser;
    public boolean headTail;
    public float jitterBrightness;
    public float jitterHue;
    public float jitterSaturation;
    public float lineEndAlphaScale;
    public int lineEndFadeLength;
    public float lineEndSizeScale;
    public float lineEndSpeedLength;
    public int lineTaperFadeLength;
    public int lineTaperStartLength;
    public String brushName;
    /**
     * Holds the resource ids of the leading mask attributes that are set; it may have length 0.
     */
    public int[] maskImageIds2;
    public float maxSize;
    public float minSize;
    public float brushSize;
    public float smudgingPatchAlpha;
    public float spacing;
    public float spread;
    public float textureDepth;
    public boolean traceMode;
    public boolean useFirstJitter;
    public boolean useFlowingAngle;
    public boolean useSmudging;
    public int textureType;

    /**
     * Only the first call loads; later calls return at once, even with a different Context.
     */
    public static synchronized void initBrushes(Context context) {
        synchronized (Brush.class) {
            if (brushes == null) {
                brushes = loadBrushes(context, brushStyleIds);
                int i = 0;
                brushSizes = new float[brushes.length];
                // The loop ends through the return when i reaches the array length.
                while (true) {
                    float[] fArr = brushSizes;
                    if (i >= fArr.length) {
                        return;
                    }
                    // For example, brushSize 20, minSize 5 and maxSize 45 give (20 - 5) / (45 - 5)
                    // = 0.375.
                    fArr[i] = brushes[i].getSizeFraction();
                    Logger2.log("init size:" + brushSizes[i] + " " + brushes[i].getSizeFraction());
                    i = i + 1;
                }
            }
        }
    }

    /**
     * Attributes a style leaves unset get the defaults passed here: alpha 1.0, autoStrokeLength 1,
     * and 0 or false elsewhere. brushName is null when the style has no name.
     */
    public static Brush[] loadBrushes(Context context, int[] iArr) {
        Brush[] brushArr = new Brush[iArr.length];
        for (int i = 0; i < brushArr.length; i++) {
            Brush brush = new Brush();
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(iArr[i], R.styleable.Brush);
            brush.angle = obtainStyledAttributes.getFloat(R.styleable.Brush_angle, 0.0f);
            brush.angleJitter = obtainStyledAttributes.getFloat(R.styleable.Brush_angleJitter, 0.0f);
            brush.autoStrokeCount = obtainStyledAttributes.getInt(R.styleable.Brush_autoStrokeCount, 0);
            brush.autoStrokeDistribution = obtainStyledAttributes.getFloat(R.styleable.Brush_autoStrokeDistribution, 0.0f);
            brush.autoStrokeJointPitch = obtainStyledAttributes.getFloat(R.styleable.Brush_autoStrokeJointPitch, 0.0f);
            brush.autoStrokeLength = obtainStyledAttributes.getInt(R.styleable.Brush_autoStrokeLength, 1);
            brush.autoStrokeStraight = obtainStyledAttributes.getFloat(R.styleable.Brush_autoStrokeStraight, 0.0f);
            brush.colorPatchAlpha = obtainStyledAttributes.getFloat(R.styleable.Brush_colorPatchAlpha, 0.0f);
            brush.coloringType = obtainStyledAttributes.getInt(R.styleable.Brush_coloringType, 0);
            brush.eraser = obtainStyledAttributes.getBoolean(R.styleable.Brush_isEraser, false);
            brush.jitterBrightness = obtainStyledAttributes.getFloat(R.styleable.Brush_jitterBrightness, 0.0f);
            brush.jitterHue = obtainStyledAttributes.getFloat(R.styleable.Brush_jitterHue, 0.0f);
            brush.jitterSaturation = obtainStyledAttributes.getFloat(R.styleable.Brush_jitterSaturation, 0.0f);
            brush.lineEndAlphaScale = obtainStyledAttributes.getFloat(R.styleable.Brush_lineEndAlphaScale, 0.0f);
            brush.lineEndFadeLength = obtainStyledAttributes.getInt(R.styleable.Brush_lineEndFadeLength, 0);
            brush.lineEndSizeScale = obtainStyledAttributes.getFloat(R.styleable.Brush_lineEndSizeScale, 0.0f);
            brush.lineEndSpeedLength = obtainStyledAttributes.getFloat(R.styleable.Brush_lineEndSpeedLength, 0.0f);
            brush.lineTaperFadeLength = obtainStyledAttributes.getInt(R.styleable.Brush_lineTaperFadeLength, 0);
            brush.lineTaperStartLength = obtainStyledAttributes.getInt(R.styleable.Brush_lineTaperStartLength, 0);
            // count the mask image attributes that are set, up to the first missing one
            int i2 = 0;
            // With masks 0 and 1 set, 2 unset and 3 set, i2 ends at 2 and mask 3 is ignored.
            while (i2 < maskImageIds.length && obtainStyledAttributes.getResourceId(maskImageIds[i2], 0) != 0) {
                i2++;
            }
            brush.maskImageIds2 = new int[i2];
            for (int i3 = 0; i3 < brush.maskImageIds2.length; i3++) {
                brush.maskImageIds2[i3] = obtainStyledAttributes.getResourceId(maskImageIds[i3], 0);
            }
            // The max is doubled and the min halved with a floor of 2, so a min dimension of 10
            // gives 5 and one of 2 gives 2.
            brush.maxSize = obtainStyledAttributes.getDimension(R.styleable.Brush_maxSize, 0.0f) * 2.0f;
            brush.minSize = Math.max(2.0f, obtainStyledAttributes.getDimension(R.styleable.Brush_minSize, 0.0f) * 0.5f);
            brush.brushName = obtainStyledAttributes.getString(R.styleable.Brush_name);
            brush.brushSize = obtainStyledAttributes.getDimension(R.styleable.Brush_brushSize, 0.0f);
            brush.smudgingPatchAlpha = obtainStyledAttributes.getFloat(R.styleable.Brush_smudgingPatchAlpha, 0.0f);
            brush.spacing = obtainStyledAttributes.getFloat(R.styleable.Brush_spacing, 0.0f);
            brush.spread = obtainStyledAttributes.getFloat(R.styleable.Brush_spread, 0.0f);
            brush.textureDepth = obtainStyledAttributes.getFloat(R.styleable.Brush_textureDepth, 0.0f);
            brush.traceMode = obtainStyledAttributes.getBoolean(R.styleable.Brush_traceMode, false);
            brush.useFirstJitter = obtainStyledAttributes.getBoolean(R.styleable.Brush_useFirstJitter, false);
            brush.useFlowingAngle = obtainStyledAttributes.getBoolean(R.styleable.Brush_useFlowingAngle, false);
            brush.useSmudging = obtainStyledAttributes.getBoolean(R.styleable.Brush_useSmudging, false);
            brush.defaultColor = obtainStyledAttributes.getColor(R.styleable.Brush_defaultColor, 0);
            brush.alpha = obtainStyledAttributes.getFloat(R.styleable.Brush_alpha, 1.0f);
            brush.textureType = obtainStyledAttributes.getInt(R.styleable.Brush_textureType, 0);
            brush.headTail = obtainStyledAttributes.getBoolean(R.styleable.Brush_headTail, false);
            // The TypedArray has to be recycled once all reads are done and must not be used
            // afterwards.
            obtainStyledAttributes.recycle();
            brushArr[i] = brush;
        }
        return brushArr;
    }

    /**
     * If maxSize equals minSize the float division gives NaN or Infinity instead of throwing.
     */
    public final float getSizeFraction() {
        return (this.brushSize - this.minSize) / (this.maxSize - this.minSize);
    }

    public final boolean setSizeFraction(float f) {
        // The fraction is clamped to [0, 1], so 1.3 is treated as 1.0.
        if (f < 0.0f) {
            f = 0.0f;
        } else if (f > 1.0f) {
            f = 1.0f;
        }
        float f2 = android.support.v4.media.session.JoinHelpers.scaledDiffPlus(this.maxSize, this.minSize, f, this.minSize);
        // A change under 0.04 keeps the current size and returns false.
        if (Math.abs(this.brushSize - f2) < 0.04f) {
            return false;
        }
        this.brushSize = f2;
        return true;
    }

    @Override
    public final String toString() {
        StringBuilder append = new StringBuilder("Brush ").append(this.angle).append(", ").append(this.angleJitter).append(", ").append(this.autoStrokeCount).append(", ").append(this.brushName).append(", ").append(this.eraser).append(", ").append(this.maskImageIds2.length).append(", ");
        int[] iArr = this.maskImageIds2;
        // A single mask id is printed alone; otherwise the first two ids are joined with a slash.
        return append.append(iArr.length == 1 ? (Object) Integer.valueOf(iArr[0]) : this.maskImageIds2[0] + "/" + this.maskImageIds2[1]).toString();
    }
}
