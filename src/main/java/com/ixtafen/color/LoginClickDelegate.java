package com.ixtafen.color;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes a debounced click on one of LoginActivity's bound views (index: 0 Google login,
 * 1 progress, 2 review login) to the activity's onClick.
 */
public final class LoginClickDelegate extends DebouncingOnClickListener {
    public final LoginActivity target;
    public final int index;

    public LoginClickDelegate(LoginActivity target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void doClick(View view) {
        target.onClick(view);
    }
}
