/*
 * Compound colour picker built from a spectrum view, a hue bar with a sliding thumb, and previous
 * and current swatches inflated from a layout. setPrevColor seeds the shared hsv array and hue-bar
 * position. User progress changes set hsv[0], move and tint the thumb, and pass hsv to the
 * spectrum. Colours picked on the spectrum arrive through onColorChanged, which updates the
 * current swatch and forwards them to the listener. The spectrum listener and first thumb
 * placement wait for the first window focus, when widths are known.
 */
package com.ixtafen.color.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.ixtafen.color.R;
import com.ixtafen.color.util.MathUtils;

import java.util.Arrays;

public class ColorPicker extends LinearLayout implements SeekBar.OnSeekBarChangeListener, OnColorChangeListener {

    HueBar hueBar;
    private int currentColor;
    private ImageView thumb;
    private ColorSpectrumView spectrumView;

    private View prevColorView;
    private View currentColorView;

    /**
     * hsv holds hue from the bar and saturation and value from setPrevColor; thumbHsv is the same
     * hue at full saturation and value, used to tint the thumb.
     */
    private final float[] hsv = new float[3];
    private final float[] thumbHsv = new float[3];
    /**
     * Keeps the first-focus setup from running more than once.
     */
    private boolean initialized;

    /**
     * color is what getColor returns and what the spectrum reports; currentColor is recomputed
     * from hsv on hue changes.
     */
    private int color;

    private OnColorChangeListener listener;

    public ColorPicker(Context context) {
        super(context);
        initViews();
    }

    public ColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ColorPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.color_picker, this);

        // Spectrum view
        spectrumView = (ColorSpectrumView) findViewById(R.id.colorSpectrum);

        // Hue bar
        hueBar = new HueBar(findViewById(R.id.hue), 360, this);

        prevColorView = findViewById(R.id.prevColor);
        currentColorView = findViewById(R.id.currentColor);
        thumb = (ImageView)findViewById(R.id.color_thumb);
    }

    private void updateThumbColor() {
        spectrumView.setColor(hsv);
        // The thumb shows the pure hue: saturation and value are forced to 1, so hue 120 gives
        // pure green.
        Arrays.fill(thumbHsv, 1f);
        thumbHsv[0] = hsv[0];
        thumb.setColorFilter(Color.HSVToColor(thumbHsv));
    }

    private void updateHueGradient() {
        float[] hsv = new float[3];
        Arrays.fill(hsv, 1f);
        int[] hueColors = new int[7];
        // Seven stops 60 degrees apart, from 0 to 360, so the gradient starts and ends at the same
        // hue.
        for (int hue = 0, i = 0; hue < 7; hue++, i++) {
            hsv[0] = hue * 60f;
            hueColors[i] = Color.HSVToColor(hsv);
        }
        hueBar.setColors(hueColors);
    }

    private void updateFromHsv() {
        int round = Math.round(hsv[1] * 100);
        round = Math.max(Math.min(round, 100), 0);
        round = Math.round(hsv[2] * 100);
        round = Math.max(Math.min(round, 100), 0);

        // Bar position is range minus hue, modulo range. Example: with range 360, hue 0 maps to 0
        // and hue 90 to 270. onProgressChanged inverts this as 360 minus position.
        hueBar.setPosition(((float) hueBar.getRange() - hsv[0]) % hueBar.getRange());
        updateHueGradient();
        updateThumbColor();
    }

    @Override
    public void onColorChanged(int c) {
        color = c;
        currentColorView.setBackgroundColor(c);
        if (listener != null) {
            listener.onColorChanged(c);
        }
    }

    public int getColor() {
        return color;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags update hsv and the thumb; programmatic position changes are ignored
        // here.
        if (fromUser) {
            hsv[0] = (float) 360 - hueBar.getPosition();
            currentColor = Color.HSVToColor(hsv);
            thumb.setTranslationX(
                (float) MathUtils.map(progress, 0.0, seekBar.getMax(), 0.0, getWidth() - thumb.getWidth()));
            updateThumbColor();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && !initialized) {
            initialized = true;
            spectrumView.setOnColorChangeListener(this);
            // Places the thumb from the bar position with the same mapping used during drags, now
            // that getWidth is known.
            float x = (float) MathUtils.map(hueBar.getPosition(), 0.0, hueBar.getRange(), 0.0, getWidth() - thumb.getWidth());
            thumb.setTranslationX(x);
        }
    }

    public void setListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    public void setPrevColor(int prevColor) {
        prevColorView.setBackgroundColor(prevColor);
        // A transparent previous colour stays transparent in its own swatch, but the current
        // colour and hsv start from pure red.
        if (prevColor == Color.TRANSPARENT) {
            prevColor = Color.rgb(255, 0, 0);
        }
        currentColorView.setBackgroundColor(prevColor);

        currentColor = prevColor;
        color = currentColor;
        Color.colorToHSV(currentColor, hsv);
        updateFromHsv();
    }

}
