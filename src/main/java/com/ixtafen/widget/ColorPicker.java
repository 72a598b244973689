/*
 * A colour picker made of a saturation/value spectrum, a hue seek bar with a tinted thumb, and
 * swatches for the previous and current colour. Two layout attributes, newStyle and externalHue,
 * decide which inflated views are shown and whether the hue bar and thumb exist at all.
 * setPrevColor seeds the shared hsv array and pushes it to the spectrum and hue bar. User drags on
 * the hue bar rewrite hsv[0] and refresh the spectrum and thumb. Colours the spectrum reports
 * arrive in onColorSelected, which stores them and forwards them to the optional listener.
 */
package com.ixtafen.widget;

import app.ads.results.BidTokenCache;
import app.brush.MathUtils2;

import app.ui.GlobalLayoutHandler;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.ixtafen.common1.R;

import java.util.Arrays;

public class ColorPicker extends LinearLayout implements SeekBar.OnSeekBarChangeListener, ColorListener {
    public static final int NO_VALUE = 0;

    public final ColorSpectrumView spectrumView;
    public final View prevColorView;
    public final View currentColorView;
    public ImageView thumbView;
    /**
     * Current colour as hue, saturation and value; setPrevColor fills it and onProgressChanged
     * replaces only the hue before handing it to the spectrum.
     */
    public final float[] hsv = new float[3];
    /**
     * Holds the current hue with saturation and value forced to 1, so the thumb is tinted with the
     * pure hue.
     */
    public final float[] thumbHsv = new float[3];
    /**
     * Becomes true on the first window focus, so the thumb is placed once, after the view has a
     * width.
     */
    public boolean initialized;

    public boolean newStyle, externalHue;
    public BidTokenCache huePicker;
    public ColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            // Both style arguments are 0, so only the XML attributes apply; they must be read
            // before inflating because the rest of the constructor branches on them.
            TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ColorPicker, NO_VALUE, NO_VALUE);
            try {
                newStyle = ta.getBoolean(R.styleable.ColorPicker_newStyle, false);
                externalHue = ta.getBoolean(R.styleable.ColorPicker_externalHue, false);
            } finally {
                ta.recycle();
            }
        }

        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.color_picker, this);

        spectrumView = findViewById(R.id.colorSpectrum);
        // With externalHue, thumbView and huePicker stay null, so every hue method must check
        // externalHue first.
        if (!externalHue) {
            thumbView = findViewById(R.id.color_thumb);
            huePicker = new BidTokenCache(findViewById(newStyle ? R.id.hue2 : R.id.hue), this, null, null);
        }
        prevColorView = findViewById(R.id.prevColor);
        currentColorView = findViewById(R.id.currentColor);

        spectrumView.setOnColorChangeListener(this);
        if (newStyle) {
            findViewById(R.id.upperBar).setVisibility(View.GONE);
            findViewById(R.id.hue).setVisibility(View.GONE);
            findViewById(R.id.hue2).setVisibility(externalHue ? View.GONE : View.VISIBLE);

            RoundOutlineProvider outlineProvider = new RoundOutlineProvider(0);
            spectrumView.setClipToOutline(true);
            spectrumView.setOutlineProvider(outlineProvider);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // The bar runs backwards from hue: on a bar whose max is 360, progress 90 gives hue
            // 270.
            float hueV = (360 - ((SeekBar) huePicker.secondary).getProgress());
            hsv[0] = hueV;
            Color.HSVToColor(hsv);

            // Progress maps onto 0 to width minus thumb width, so the thumb never overhangs:
            // progress 180 of 360, width 1000 and thumb 40 give 480.
            float thumbX = MathUtils2.remapFloat(progress,
                    0, seekBar.getMax(), 0, getWidth() - thumbView.getWidth());
            thumbView.setTranslationX(thumbX);

            spectrumView.setColor(hsv);

            Arrays.fill(thumbHsv, 1);
            thumbHsv[0] = hsv[0];
            thumbView.setColorFilter(Color.HSVToColor(thumbHsv));
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        // Runs only once; before the first focus the view may still have zero width.
        if (hasWindowFocus && !initialized) {
            initialized = true;
            if (!externalHue)
                updateThumbPosition();
        }
    }

    public void setListener(ColorListener listener) {
        this.listener = listener;
    }

    public int getColor() {
        return color;
    }

    public int color;
    public ColorListener listener;

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // On detach, the last selected colour becomes the previous-colour swatch for the next time
        // the picker is shown.
        prevColorView.setBackgroundColor(color);
    }

    @Override
    public final void onColorSelected(int c) {
        // Stores the colour before the listener runs, so a getColor call from inside the listener
        // already sees it.
        currentColorView.setBackgroundColor(color = c);
        if (listener != null)
            listener.onColorSelected(c);
    }

    public final void updateThumbPosition() {
        float thumbX = MathUtils2.remapFloat(((SeekBar) huePicker.secondary).getProgress(),
                0, ((SeekBar) huePicker.secondary).getMax(), 0, getWidth() - thumbView.getWidth());
        thumbView.setTranslationX(thumbX);
    }

    public void setIndicatorCircleOnly(boolean indicatorCircleOnly) {
        spectrumView.setIndicatorCircleOnly(indicatorCircleOnly);
    }

    public void setPrevColor(int last) {
        prevColorView.setBackgroundColor(last);
        // A last colour of 0 starts the picker on red instead.
        currentColorView.setBackgroundColor(color = last == 0? Color.RED : last);

        Color.colorToHSV(color, hsv);

        final int sat = Math.round(hsv[1] * 100);
        Math.max(Math.min(sat, 100), 0);

        final int value = Math.round(hsv[2] * 100);
        Math.max(Math.min(value, 100), 0);

        // The spectrum shows this colour at its point, as onSizeChanged places it; it is not the
        // user's pick, so it is not reported.
        spectrumView.placePoint(hsv);
        spectrumView.setOnColorChangeListener(null);
        spectrumView.setColor(hsv);
        spectrumView.setOnColorChangeListener(this);
        // With externalHue this picker has no hue bar or thumb; ExternalControls shows the hue.
        if (externalHue) return;
        float max = ((SeekBar) huePicker.secondary).getMax();
        ((SeekBar) huePicker.secondary).setProgress((int) ((max - hsv[0]) % ((SeekBar) huePicker.secondary).getMax()));
        float[] hueHsv = new float[3];
        Arrays.fill(hueHsv, 1);
        // Seven stops at 0, 60, …, 360 degrees, so the gradient starts and ends on red.
        int[] colors = new int[7];
        for (int i = 0; i < colors.length; i++) {
            hueHsv[0] = i * 60;
            colors[i] = Color.HSVToColor(hueHsv);
        }

        // Paint the hue bar with the rainbow gradient
        int[] colorsCopy = colors.clone();
        ((GradientDrawable) huePicker.tertiary).setColors(colorsCopy);
        View hueView = (View) huePicker.primary;
        // The hue view has no height before layout, so a global layout listener is registered for
        // that case.
        if (hueView.getHeight() == 0) {
            hueView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutHandler(huePicker, 2));
        }
        hueView.setBackground((GradientDrawable) huePicker.tertiary);

        Arrays.fill(thumbHsv, 1);
        thumbHsv[0] = hsv[0];
        thumbView.setColorFilter(Color.HSVToColor(thumbHsv));

        // Positioning needs the picker's width; with no width yet, a layout listener is registered
        // instead.
        if (getWidth() > 0) {
            updateThumbPosition();
        } else {
            getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutHandler(this, 1));
        }

    }

    /** On tablets the hue controls sit outside the picker (PaletteActivity wires them). */
    public android.widget.ImageView previewImage;
    public picker.ExternalControls externalControls;
}
