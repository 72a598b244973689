/*
 * Debounced click handler that sends every click, whatever its action value, to the fragment's
 * onClick with the clicked view.
 */
package ui;

import android.view.View;

import com.ixtafen.color.create.CreateFragment;

import butterknife.internal.DebouncingOnClickListener;

public final class ClickListener extends DebouncingOnClickListener {
    public final int action;
    public final CreateFragment fragment;

    public ClickListener(CreateFragment this$0, int i) {
        this.action = i;
        this.fragment = this$0;
    }

    /**
     * Called by Butter Knife's base class, which drops repeat clicks until its posted re-enable
     * has run.
     */
    @Override
    public final void doClick(View view) {
        switch (this.action) {
            case 0:
                this.fragment.onClick(view);
                return;
            default:
                this.fragment.onClick(view);
                return;
        }
    }
}
