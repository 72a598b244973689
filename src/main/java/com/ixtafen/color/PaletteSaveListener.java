/*
 * A menu action that saves an edited palette. It collects color1 from every swatch, plus the
 * trimmed name and modifyIndex, into a result intent returned with RESULT_OK. It then increments a
 * stored palette counter and closes the activity.
 */
package com.ixtafen.color;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;

import prefs.PrefsUtil;

public final class PaletteSaveListener implements MenuItem.OnMenuItemClickListener {
    public final PaletteActivity activity;

    public PaletteSaveListener(PaletteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        final PaletteActivity activity = this.activity;
        int[] colors = new int[activity.swatches.length];
        for (int i = 0; i < activity.swatches.length; i++) {
            colors[i] = activity.swatches[i].color1;
        }
        Intent intent = new Intent();
        intent.putExtra("colors", colors);
        intent.putExtra("name", activity.name.getText().toString().trim());
        intent.putExtra("modifyIndex", activity.modifyIndex);
        // The result must be set before finish() for the caller to receive it.
        activity.setResult(Activity.RESULT_OK, intent);

        // The counter reads 0 when absent, so the first save stores 1. It rises on every save,
        // whether the palette is new or modified.
        int paletteIndex = PrefsUtil.getInt(activity, 0, "palleteIdx") + 1;
        PrefsUtil.putInt(activity, paletteIndex, "palleteIdx");
        activity.finish();
        return true;
    }
}
