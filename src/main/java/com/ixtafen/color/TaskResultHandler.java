/*
 * One completion listener for several Firebase tasks: kind chooses the case and decides how the
 * three untyped Object fields are cast. The sign-in kinds copy the account into UserSession
 * through signedIn. The follow kinds re-enable or redraw the tapped row. A failure of any kind
 * shows a toast through failed. Kinds 1 and 2 keep the view and the holder in opposite slots, so
 * callers must pass them in the order the class comment gives.
 */
package com.ixtafen.color;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.inapp.incolor.R;

import logging.AppLogger;

/**
 * Completion of a Firebase task, by kind: 0 the reviewer e-mail sign-in of LoginActivity
 * (owner, context, e-mail), 3 the same sign-in from the About screen (SecretClickListener,
 * context, e-mail), 1 and 2 a follow-back written from the notification lists (adapter, view,
 * holder / adapter, holder, view), 4 the follow toggle of the comment screen (view model, view,
 * author uid).
 */
public final class TaskResultHandler implements OnCompleteListener {
    /**
     * Untyped, so a wrong kind or argument order shows up only as a ClassCastException when the
     * task completes.
     */
    public final Object owner;
    public final Object first;
    public final Object second;
    public final int kind;

    public TaskResultHandler(Object owner, Object first, Object second, int kind) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void onComplete(@NonNull Task task) {
        // Any kind other than 0 to 3 takes the default branch, the comment-screen follow case.
        switch (kind) {
            case 0: {
                LoginActivity activity = (LoginActivity) owner;
                if (task.isSuccessful()) {
                    signedIn((Context) first, ((AuthResult) task.getResult()).getUser());
                    // -1 is Activity.RESULT_OK, reported to the screen that started the login.
                    activity.setResult(-1);
                    activity.finish();
                } else {
                    // Hides the progress so the user can try again, and registers the activity's
                    // auth listener so later sign-in state changes still reach it.
                    activity.progress.setVisibility(View.GONE);
                    FirebaseAuth.getInstance().addAuthStateListener(activity.authListener);
                    failed((Context) first, task);
                }
                return;
            }
            case 3:
                if (task.isSuccessful()) {
                    signedIn((Context) first, ((AuthResult) task.getResult()).getUser());
                    // second holds the e-mail and is shown as confirmation.
                    Toast.makeText((Context) first, (String) second, Toast.LENGTH_SHORT).show();
                } else {
                    failed((Context) first, task);
                }
                return;
            case 1:
            case 2: {
                // For example, kind 1 casts first to the view and second to the holder, and kind 2
                // does the reverse.
                View view = (View) (kind == 1 ? first : second);
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) (kind == 1 ? second : first);
                // On success the row at the holder's current adapter position is redrawn, not a
                // position saved when the tap happened.
                if (task.isSuccessful()) {
                    ((RecyclerView.Adapter) owner).notifyItemChanged(holder.getAdapterPosition());
                } else {
                    // The view is re-enabled here only on failure.
                    view.setEnabled(true);
                    failed(view.getContext(), task);
                }
                return;
            }
            default: {
                View view = (View) first;
                // Here the view is re-enabled whatever the outcome, and a failure is also logged
                // with second, the author uid.
                view.setEnabled(true);
                if (!task.isSuccessful()) {
                    AppLogger.error("follow " + second + " " + task.getException());
                    failed(view.getContext(), task);
                }
            }
        }
    }

    /** The session takes the signed-in account. */
    private static void signedIn(Context context, FirebaseUser user) {
        // The uid is always replaced. The name changes only when the account has a non-empty
        // display name, so an empty one does not overwrite the stored name.
        UserSession session = UserSession.getInstance(context);
        session.setUid(user.getUid());
        if (!TextUtils.isEmpty(user.getDisplayName())) {
            session.setName(user.getDisplayName());
        }
        session.setAuthLogin(true);
    }

    private static void failed(Context context, Task task) {
        Exception e = task.getException();
        // A null exception or an empty message falls back to the generic auth_failed text. The
        // same toast is shown for failed follows too.
        if (e == null || TextUtils.isEmpty(e.getMessage())) {
            Toast.makeText(context, R.string.auth_failed, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
