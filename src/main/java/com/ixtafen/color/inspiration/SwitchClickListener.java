/*
 * Dispatches a click by type on a target whose class depends on that type. Types 0 and 1 forward
 * the click to the im view of a DiscoverAdapter$ViewHolder or a HotAdapter$ViewHolder. Type 2
 * opens the personal page for a UserInfo's uid, and 3 or any other value dismisses an AlertDialog.
 * A target of the wrong class makes the cast throw.
 */
package com.ixtafen.color.inspiration;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.model.UserInfo;

public final class SwitchClickListener implements android.view.View.OnClickListener {
    public final int type;
    public final Object target;

    public SwitchClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        final Object target = this.target;
        switch (type) {
        case 0:
            ((DiscoverAdapter$ViewHolder)target).im.performClick();
            return;
        case 1:
            ((HotAdapter$ViewHolder)target).im.performClick();
            return;
        case 2:
            int followDefault = FollowHolder.TYPE_DEFAULT;
            PersonalPageActivity.start(view.getContext(), ((UserInfo)target).uid);
            return;
        case 3:
        default:
            int pageDefault = PersonalPageActivity.DEFAULT_VALUE;
            AlertDialog alertDialog = (AlertDialog) target;
            alertDialog.dismiss();
            return;
        }
    }

}
