/*
 * Routes a compound button's checked-change event by kind. Kind 0 stores the new state in a
 * CheckState target, and any other kind forwards the event to the listener read from a Chip
 * target.
 */
package app.ai.generation;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

public final class CheckedChangeRelay implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public CheckedChangeRelay(Object object, int i) {
        this.kind = i;
        this.target = object;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.kind) {
            case 0:
                ((CheckState) this.target).checked = z;
                return;
            default:
                // If the chip has no listener, the event is dropped.
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = com.google.android.material.chip.ChipFields.onCheckedChangeListener((Chip) this.target);
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, z);
                    return;
                }
                return;
        }
    }
}
