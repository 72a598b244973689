/*
 * Handles touches on a comment row's collect toggle, and only the press-down event acts. A
 * logged-out user gets a toast and the login screen. A logged-in user flips the toggle once and
 * sets a global change flag.
 */
package com.ixtafen.color;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.inapp.incolor.R;
import com.safedk.android.utils.Logger;

public final class CommentCollectTouchListener implements View.OnTouchListener {

    public final CommentAdapter2 presenter;
    public final CommentActivity.Adapter.ViewHolder holder;
    public final CommentActivity activity;

    public CommentCollectTouchListener(
        CommentAdapter2 presenter,
        CommentActivity.Adapter.ViewHolder holder,
        CommentActivity activity) {
        this.presenter = presenter;
        this.holder = holder;
        this.activity = activity;
    }

    /**
     * Same null-tolerant start helper as in ActionClickListener: it logs, then skips a null
     * intent.
     */
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        // Every event returns true, so the touch is consumed and the toggle's own touch handling
        // never runs while this listener is attached.
        boolean hasAction = event.getAction() == MotionEvent.ACTION_DOWN;
        if (!hasAction) {
            return true;
        }
        if (!presenter.account.isLoggedIn()) {
            Toast.makeText(activity, R.string.login_first, Toast.LENGTH_SHORT).show();
            safeStartActivity(activity, new Intent(activity, LoginActivity.class));
            return true;
        }

        // The listener removes itself before flipping, so only the first press-down is handled.
        // Later touches reach the toggle normally, and nothing here re-attaches the listener.
        holder.collect.setOnTouchListener(null);
        holder.collect.setChecked(!holder.collect.isChecked());
        // Global flag recording that a collect state changed.
        AppGlobals.AppConfig.collectChanged = true;
        return true;
    }
}
