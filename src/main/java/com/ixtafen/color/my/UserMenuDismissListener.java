package com.ixtafen.color.my;

import android.widget.PopupWindow;

/** Forgets the user menu popup once it is dismissed. */
public final class UserMenuDismissListener implements PopupWindow.OnDismissListener {
    public final MyFragment fragment;

    public UserMenuDismissListener(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.menuPopup = null;
    }
}
