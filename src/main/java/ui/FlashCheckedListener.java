/*
 * Forwards each checked-state change of a compound button to EditActivity.onFlashCheckedChanged,
 * passing the button and its new checked value.
 */
package ui;

import android.widget.CompoundButton;

import com.ixtafen.color.create.EditActivity;

public final class FlashCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final EditActivity activity;

    public FlashCheckedListener(EditActivity editActivity) {
        this.activity = editActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        this.activity.onFlashCheckedChanged(compoundButton, z);
    }
}
