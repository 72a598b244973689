/*
 * Forwards clicks to CreatorSpaceFragment.onClick through ButterKnife's DebouncingOnClickListener,
 * which ignores repeat clicks that arrive in quick succession. Every mode value takes the same
 * path, so mode does not change what a click does.
 */
package com.ixtafen.color;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CreatorSpaceClickListener extends DebouncingOnClickListener {
    public final int mode;
    public final CreatorSpaceFragment fragment;

    public CreatorSpaceClickListener(CreatorSpaceFragment creatorSpaceFragment, int i) {
        super();
        this.mode = i;
        this.fragment = creatorSpaceFragment;
    }

    @Override
    public final void doClick(View view) {
        switch (this.mode) {
            case 0:
                this.fragment.onClick(view);
                return;
            case 1:
                this.fragment.onClick(view);
                return;
            default:
                this.fragment.onClick(view);
                return;
        }
    }
}
