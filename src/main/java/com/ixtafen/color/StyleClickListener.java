/*
 * Click handler shared by the style-preference list and two pixel-art pickers. Kind 0, from the
 * first constructor, toggles one option row, mirrors the checked state onto the row and its
 * optional select view, and stores it in the adapter's selected array. It then enables the
 * activity's button while any option is checked. Kinds 1 and 2 start PixelArtActivity with the
 * stored position from a CreationFragment or a CreatorSpaceFragment, then dismiss the dialog.
 */
package com.ixtafen.color;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ixtafen.color.my.PixelArtActivity;

public final class StyleClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object extra;
    public final int position;

    public StyleClickListener(StylePreferAdapter target, StylePreferActivity.ViewHolder extra, int position) {
        this.kind = 0;
        this.target = target;
        this.extra = extra;
        this.position = position;
    }

    /**
     * Use kind 1 for a CreationFragment target and any other non-zero kind for a
     * CreatorSpaceFragment. Kind 0 here would cast the fragment to the adapter and fail.
     */
    public StyleClickListener(BaseFragment target, int position, AlertDialog extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
        this.extra = extra;
    }

    @Override
    public void onClick(View v) {
        boolean all;
        Object obj3 = this.extra;
        int position = this.position;
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                StylePreferAdapter obj2 = (StylePreferAdapter)obj;
                StylePreferActivity.ViewHolder viewHolder = (StylePreferActivity.ViewHolder)obj3;
                viewHolder.textView.toggle();
                viewHolder.itemView.setSelected(viewHolder.textView.isChecked());
                if (viewHolder.select != null) {
                    viewHolder.select.setSelected(viewHolder.textView.isChecked());
                }
                // selected[position] is what onBindViewHolder restores when this row is rebound or
                // recycled.
                obj2.selected[position] = viewHolder.textView.isChecked();
                boolean[] array = obj2.selected;
                int length = array.length;
                int i = 0;
                // The button is enabled as soon as any option is selected
                while(true) {
                    // The scan stops at the first checked entry. For example, [false, true, false]
                    // stops at index 1 with all set to true, and an all-false array reaches the
                    // end with false.
                    if (i >= length) {
                        all = false;
                        break;
                    } else if (array[i]) {
                        all = true;
                        break;
                    } else {
                        ++i;
                    }
                }
                obj2.activity.button.setEnabled(all);
                return;
            case 1:
                // Starts PixelArtActivity from the fragment's activity with the stored position,
                // then dismisses the dialog.
                PixelArtActivity.start(((CreationFragment)obj).getActivity(), position);
                ((AlertDialog)obj3).dismiss();
                return;
            default:
                PixelArtActivity.start(((CreatorSpaceFragment)obj).getActivity(), position);
                ((AlertDialog)obj3).dismiss();
                return;
        }
    }
}
