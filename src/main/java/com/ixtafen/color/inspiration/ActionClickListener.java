/*
 * Handles clicks on several inspiration screens. The type field picks the branch, and tag and data
 * hold the objects that branch casts. Type 0 toggles following a user: it flips the local flag and
 * button at once, shows a blocking loading dialog, then writes or deletes the follow entry, and a
 * TaskCompleteListener of type 0 finishes the toggle. Type 1 either closes an InspirationActivity
 * or loads a pattern in an async Realm transaction and opens it, and the other types defer to
 * PostHolder.
 */
package com.ixtafen.color.inspiration;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.ixtafen.color.DispatchingCallback;
import com.ixtafen.color.UserSession;
import com.ixtafen.color.LoginActivity;
import com.ixtafen.color.data.Pattern;
import com.ixtafen.color.data.Post;
import com.ixtafen.color.my.SimplePostHolder;
import com.google.android.gms.tasks.OnCompleteListener;
import com.inapp.incolor.R;
import com.safedk.android.utils.Logger;

import database.Database;
import database.DatabaseRef;
import database.DbValues;
import app.model.UserInfo;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Picks the onClick branch: 0 toggles a follow, 1 is the inspiration action, 2 is a post
     * click, and any other value is an activity click.
     */
    public final int type;
    /**
     * Holds a FollowHolder for type 0, an InspirationActivity for type 1 and a PostHolder
     * otherwise, while data is the UserInfo, Post or Activity to act on.
     */
    public final Object tag;
    public final Object data;

    public ActionClickListener(int type, Object tag, Object data) {
        this.type = type;
        this.tag = tag;
        this.data = data;
    }

    /**
     * Writes a debug log line, then starts the activity, ignoring a null intent instead of passing
     * it to startActivity.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                FollowHolder vh = (FollowHolder) tag;
                UserSession subscriptionManager = vh.subscriptionManager;
                // Following needs a signed-in user, so guests get a toast and are sent to the
                // login screen.
                if (!subscriptionManager.isAuthLogin()) {
                    Toast.makeText(v.getContext(), R.string.login_first, Toast.LENGTH_SHORT).show();
                    ActionClickListener.safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(v.getContext(), new Intent(v.getContext(), LoginActivity.class));
                } else if (subscriptionManager.getUid().equals(((UserInfo) data).uid)) {
                    Toast.makeText(v.getContext(), R.string.cannot_follow_yourself, Toast.LENGTH_SHORT).show();
                } else {
                    final UserInfo userInfo = (UserInfo) data;
                    // The button stays disabled until TaskCompleteListener re-enables it, which
                    // blocks a second toggle while the write runs.
                    v.setEnabled(false);
                    // This is an optimistic flip done before the write: false becomes true here
                    // and goes back to false if the write fails.
                    userInfo.following = !userInfo.following;
                    vh.setFollowing(userInfo.following);

                    AlertDialog dialog = new AlertDialog.Builder(v.getContext(), R.style.Dialog3)
                            .setCancelable(false)
                            .setView(R.layout.loading3)
                            .create();
                    dialog.show();

                    // Path users/<own uid>/following/<target uid>, whose presence marks the
                    // follow.
                    DatabaseRef userRef = Database.getInstance().getReference().child("users").child(subscriptionManager.getUid()).child("following").child(userInfo.uid);
                    final AlertDialog finalDialog = dialog;
                    final FollowHolder finalVh = vh;
                    OnCompleteListener<Void> onCompleteListener = new TaskCompleteListener(finalVh, finalDialog, v, userInfo, 0);
                    // The flag already holds the new state, so true writes FOLLOW_VALUE and false
                    // writes null to remove the entry.
                    if (userInfo.following) {
                        userRef.setValue(DbValues.FOLLOW_VALUE).addOnCompleteListener(onCompleteListener);
                    } else {
                        userRef.setValue(null).addOnCompleteListener(onCompleteListener);
                    }
                }
                break;
            case 1:
                InspirationActivity activity = (InspirationActivity) tag;
                if (activity.editFinish) {
                    SimplePostHolder.clear();
                    activity.finish();
                } else {
                    // A one-slot array gives the transaction and OpenPatternCallback a shared
                    // place for the Pattern.
                    Pattern[] patternHolder = new Pattern[1];

                    io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
                    PatternTransaction rt = new PatternTransaction((Post) data, patternHolder, 0);
                    OpenPatternCallback cb = new OpenPatternCallback(activity, patternHolder);
                    DispatchingCallback s = new DispatchingCallback(4);
                    // The transaction runs asynchronously. On success the callback opens the
                    // pattern and the Realm instance is closed, and errors go to the
                    // DispatchingCallback.
                    realm.executeTransactionAsync(rt, () -> { cb.onSuccess(); realm.close(); }, s);
                }
                break;
            case 2:
                PostHolder.onPostClick((PostHolder) tag, (Post) data, v);
                break;
            default:
                Activity activity2 = (Activity) data;
                PostHolder.onActivityClick((PostHolder) tag, activity2, v);
                break;
        }
    }
}
