package com.ixtafen.color.my;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixtafen.color.data.Pattern;

/**
 * Prints the adapter's pattern at index and dismisses the print sheet. Mode 0 prints the colored
 * work (false); any other mode its line art (true).
 */
public final class ApplyPatternListener implements View.OnClickListener {
    public final PatternClickHandler owner;
    public final BottomSheetDialog dialog;
    public final int index;
    public final int mode;

    public ApplyPatternListener(PatternClickHandler owner, BottomSheetDialog dialog, int index, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:{
                PatternClickHandler owner = this.owner;

                // The dialog closes before the pattern is read, so it closes even if applying
                // throws.
                dialog.dismiss();
                // Reads the pattern at click time, so the index must still be valid then.
                Pattern toProfile = owner.adapter.getPattern(index);
                MyFragment fragment = owner.fragment;
                // What fragment.realm.copyFromRealm returns replaces the adapter's pattern before apply.
                toProfile = (Pattern) fragment.realm.copyFromRealm(toProfile);
                fragment.profileController.apply(toProfile, false);break;
            }default:{
                PatternClickHandler owner = this.owner;

                dialog.dismiss();
                Pattern toProfile = owner.adapter.getPattern(index);
                MyFragment fragment = owner.fragment;
                toProfile = (Pattern) fragment.realm.copyFromRealm(toProfile);
                fragment.profileController.apply(toProfile, true);break;
            }
        }
    }

}
