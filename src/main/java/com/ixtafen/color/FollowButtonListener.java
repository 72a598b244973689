/*
 * Handles a click in one of two ways, chosen by mode. Mode 0 opens FollowActivity for the post's
 * key. Any other mode toggles whether the current user follows the post's author. The toggle flips
 * viewModel.following, refreshes the button, disables the clicked view and writes the change to
 * the Realtime Database; a TaskResultHandler gets the view and author uid for the result. A user
 * who is not logged in is sent to LoginActivity with a toast on both paths.
 */
package com.ixtafen.color;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.inapp.incolor.R;
import com.safedk.android.utils.Logger;

public final class FollowButtonListener implements View.OnClickListener {

    /**
     * 0 opens the follow list; every other value runs the follow toggle.
     */
    public final int mode;
    public final CommentAdapter2 viewModel;
    public final CommentActivity activity;

    public FollowButtonListener(CommentAdapter2 viewModel, CommentActivity activity, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.activity = activity;
    }

    // Logs the call before starting the activity; a null intent is ignored.
    public static void startActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                CommentActivity activity = this.activity;
                CommentAdapter2 viewModel = this.viewModel;

                if (viewModel.account.isAuthLogin()) {
                    Context context = v.getContext();
                    String key = viewModel.post.key;
                    int launchMode = FollowActivity.DEFAULT_TYPE;
                    startActivityLogged(context, new Intent(context, FollowActivity.class)
                            .putExtra("EXTRA_PID", key));
                } else {
                    startActivityLogged(activity, new Intent(v.getContext(), LoginActivity.class));
                    Toast.makeText(v.getContext(), R.string.login_first, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                onVisitAuthorHomepage(v);
        }
    }

    private void onVisitAuthorHomepage(View v) {
        final CommentActivity activity = this.activity;
        final CommentAdapter2 viewModel = this.viewModel;
        UserSession account = viewModel.account;
        if (account.isAuthLogin()) {
            String authorUid = viewModel.post.userUid;

            // A null flag means the follow state is not known, so the click is ignored. The check
            // also keeps the unboxing below from throwing.
            if (viewModel.following == null) {
                return;
            }

            String currentUserUid = account.getUid();
            // Only two equal non-null uids count as self; if either is null the toggle goes ahead.
            if (currentUserUid != null && authorUid != null ? currentUserUid.equals(authorUid) : false) {
                Toast.makeText(v.getContext(), R.string.cannot_follow_yourself, Toast.LENGTH_SHORT).show();
                return;
            }

            v.setEnabled(false);
            // Flipped before the write so the button shows the new state at once; for example,
            // true becomes false and the write below stores null.
            viewModel.following = !viewModel.following;
            viewModel.updateFollowButton();

            // Writes users/<own uid>/following/<author uid>: the server's timestamp on follow, or
            // null on unfollow, which removes the entry. The completion listener is tied to the
            // activity's lifecycle.
            FirebaseDatabase.getInstance().getReference()
                    .child("users")
                    .child(account.getUid())
                    .child("following")
                    .child(authorUid)
                    .setValue(viewModel.following ? ServerValue.TIMESTAMP : null)
                    .addOnCompleteListener(activity, new TaskResultHandler(viewModel, v, authorUid, 4));
        } else {
            startActivityLogged(activity, new Intent(v.getContext(), LoginActivity.class));
            Toast.makeText(v.getContext(), R.string.login_first, Toast.LENGTH_SHORT).show();
        }
    }
}
