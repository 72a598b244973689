/*
 * Reacts to the model switch. Checked sets `model` to 1 and shows preview set A; unchecked sets
 * `model` to 2 and shows set B. The style adapter is redrawn only when its set actually changes.
 */
package com.ixtafen.color.ai;

import android.widget.CompoundButton;

import java.util.ArrayList;

public final class StyleToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final ImagenActivity activity;

    public StyleToggleListener(ImagenActivity imagenActivity) {
        this.activity = imagenActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        ArrayList arrayList = ImagenActivity.randomPrompts;
        ImagenActivity imagenActivity = this.activity;
        imagenActivity.model = z ? 1 : 2;
        ImagenStyleAdapter imagenStyleAdapter = (ImagenStyleAdapter) imagenActivity.styleRecyclerView.getAdapter();
        boolean z2 = !z;
        int[] iArr = imagenStyleAdapter.currentImages;
        int[] iArr2 = imagenStyleAdapter.imagesB;
        // swap the preview set only when it doesn't already match the chosen model
        if (iArr == iArr2 != z2) {
            imagenStyleAdapter.currentImages = z2 ? iArr2 : imagenStyleAdapter.imagesA;
            imagenStyleAdapter.notifyDataSetChanged();
        }
    }
}
