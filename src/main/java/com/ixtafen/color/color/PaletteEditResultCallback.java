package com.ixtafen.color.color;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.brush2.ColorItem;

import java.util.Arrays;

/**
 * Result of the palette editor opened from the colour-group screen: the edited palette ("colors",
 * 0 for an empty cell, and "name") replaces the custom palette at "modifyIndex", or is added when
 * there is none; the custom palettes are stored again and the custom page redrawn.
 */
public final class PaletteEditResultCallback implements ActivityResultCallback<ActivityResult> {
    public final ColorGroupActivity activity;

    public PaletteEditResultCallback(ColorGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        Intent data = result.getData();
        if (result.getResultCode() != Activity.RESULT_OK || data == null || data.getIntArrayExtra("colors") == null) {
            return;
        }
        int[] colors = data.getIntArrayExtra("colors");
        ColorItem[] palette = new ColorItem[colors.length];
        for (int i = 0; i < colors.length; i++) {
            palette[i] = colors[i] == 0 ? ColorItem.TRANSPARENT : new ColorItem(colors[i]);
        }
        String name = data.getStringExtra("name");
        int modifyIndex = data.getIntExtra("modifyIndex", -1);
        ColorGroupActivity a = activity;
        if (modifyIndex >= 0 && modifyIndex + 2 < a.palettes.length) {
            a.palettes[modifyIndex + 2] = palette;
            a.paletteNames.set(modifyIndex, name);
        } else {
            a.palettes = Arrays.copyOf(a.palettes, a.palettes.length + 1);
            a.palettes[a.palettes.length - 1] = palette;
            a.paletteNames.add(name);
        }
        a.allPalettes[0] = a.palettes;
        a.resultChanged = true;
        a.saveCustomPalettes();
        if (a.pageAdapters[0] != null) {
            a.pageAdapters[0].notifyDataSetChanged();
        }
    }
}
