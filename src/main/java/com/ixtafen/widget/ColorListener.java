package com.ixtafen.widget;

/**
 * Receives a colour picked in ColorPicker / ColorSpectrumView.
 */
public interface ColorListener {
    void onColorSelected(int color);
}
