/*
 * A button with a checked state: setChecked stores the flag, asks for the drawable state to be
 * rebuilt so onCreateDrawableState adds state_checked to it, and paints the text opaque white
 * while checked, restoring the text colours captured in the constructor once unchecked.
 */
package com.ixtafen.feedback.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

public class CheckedButton extends AppCompatButton {

    public static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };

    public boolean checked = false;
    public final ColorStateList uncheckedTextColors;

    public CheckedButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        uncheckedTextColors = getTextColors();
    }

    @Override
    public final int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is requested so mergeDrawableStates has room for the single entry in
        // CHECKED_STATE_SET.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    public void setChecked(boolean checked) {
        // Returning early on an unchanged value avoids a needless drawable refresh and colour
        // change.
        if (checked == this.checked) return;
        this.checked = checked;
        refreshDrawableState();
        if (checked) {
            setTextColor(0xFFFFFFFF);
        } else {
            setTextColor(uncheckedTextColors);
        }
    }
}
