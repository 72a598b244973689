/*
 * Handles clicks on a shared pattern. Types 0, 2 and 3 open its comments by key, while 1 and any
 * other value open its author's user page from userUid. Activity starts go through a static helper
 * that logs a debug line and skips a null intent.
 */
package com.ixtafen.color.inspiration;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixtafen.color.CommentActivity;
import com.safedk.android.utils.Logger;

import helper.BitmapUtils;
import app.model.SharedPattern;

public final class UserClickListener implements android.view.View.OnClickListener {
    public final int type;
    public final SharedPattern target;

    public UserClickListener(SharedPattern target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                CommentActivity.show(view.getContext(), target.key);
                return;
            case 1:
                // The intent comes from BitmapUtils.userPageIntent; if that returns null, nothing
                // is started.
                safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(view.getContext(),
                        BitmapUtils.userPageIntent(view.getContext(), target.userUid));
                return;
            case 2:
                CommentActivity.show(view.getContext(), target.key);
                return;
            case 3:
                CommentActivity.show(view.getContext(), target.key);
                return;
            default:
                safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(view.getContext(),
                        BitmapUtils.userPageIntent(view.getContext(), target.userUid));
                return;
        }
    }

    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent){
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // Returning early keeps a null intent from reaching startActivity.
        if (intent == null) return;
        context.startActivity(intent);
    }
}
