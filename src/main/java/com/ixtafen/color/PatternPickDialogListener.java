/*
 * Button handler in a bottom sheet that closes the sheet and prints the pattern at the given list
 * position. Action 0 calls printPattern with false, and any other action calls it with true; apart
 * from that, both branches take the same steps.
 */
package com.ixtafen.color;

import android.view.View;

import com.ixtafen.color.data.Pattern;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class PatternPickDialogListener implements
    View.OnClickListener {
    public final int action;
    public final CreationPatternClickListener owner;
    public final BottomSheetDialog dialog;
    /**
     * Index into fragment.adapter.patterns, read at click time, so it must still point at the
     * intended pattern when the button is pressed.
     */
    public final int position;

    public PatternPickDialogListener(CreationPatternClickListener owner, BottomSheetDialog dialog, int position, int action) {
        this.action = action;
        this.owner = owner;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                final CreationPatternClickListener owner = this.owner;

                // The sheet is dismissed before the lookup and print, so it closes even if those
                // steps take time.
                dialog.dismiss();
                final CreationFragment fragment = owner.fragment;
                Pattern pattern = (Pattern) fragment.adapter.patterns.get(position);
                // copyFromRealm returns a detached, unmanaged copy, so printPattern can use it
                // without an open Realm or write transaction, and changes to the copy do not touch
                // the stored object.
                pattern = fragment.realm.copyFromRealm(pattern);
                fragment.printPattern(pattern, false);
                break;
            default:
                final CreationPatternClickListener owner0 = this.owner;

                dialog.dismiss();
                final CreationFragment fragment0 = owner0.fragment;
                Pattern pattern0 = (Pattern) fragment0.adapter.patterns.get(position);
                pattern0 = fragment0.realm.copyFromRealm(pattern0);
                fragment0.printPattern(pattern0, true);
                break;
        }
    }
}
