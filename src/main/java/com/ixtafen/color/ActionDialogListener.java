/*
 * Runs one of three actions when a dialog button is pressed. The action code passed to the
 * constructor picks the action, and the four Object slots are cast to whatever that action needs.
 * Action 0 shows a loading dialog and deletes a comment in the background, then passes the result
 * to a callback on the main thread. Action 1 and every other code read an email and a password
 * from two text views and start a Firebase sign-in request, whose completion goes to a
 * TaskResultHandler. Action 1 first removes the login activity's auth listener and shows its
 * progress view.
 */
package com.ixtafen.color;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.auth.FirebaseAuth;
import com.inapp.incolor.R;

import app.model.Comment;
import app.reactive.Observable2;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public final class ActionDialogListener implements DialogInterface.OnClickListener {
    /**
     * Picks the branch in onClick: 0 and 1 are handled explicitly, and any other value takes the
     * default branch.
     */
    public final int action;
    /**
     * What these four slots hold depends on action. For 0 they are the comment adapter, the
     * Comment and two view holders. For 1 and the default they are the LoginActivity or
     * SecretClickListener, the email view, the password view and a Context.
     */
    public final Object target;
    public final Object first;
    public final Object second;
    public final Object context;

    public ActionDialogListener(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.action = i;
        this.target = obj;
        this.first = obj2;
        this.second = obj3;
        this.context = obj4;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object context = this.context;
        Object second = this.second;
        Object first = this.first;
        Object target = this.target;
        switch (this.action) {
            case 0:
                CommentAdapter2 commentAdapter2 = (CommentAdapter2) target;
                // The loading dialog cannot be cancelled, so the user cannot dismiss it while the
                // delete is running. The dialog is handed to DeleteCommentCallback together with
                // both view holders.
                AlertDialog create = new AlertDialog.Builder(commentAdapter2.activity, R.style.Dialog3).setCancelable(false).setView(R.layout.loading3).create();
                create.show();
                Comment commentItem = (Comment) first;
                // The callable runs on Schedulers.io() and the subscriber is observed on the main
                // thread. The delete work therefore stays off the UI thread, while the callback
                // can still touch views.
                Observable2.fromCallable(new CommentDeleteCallable(commentAdapter2, commentItem, 0)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DeleteCommentCallback(commentAdapter2, (CommentActivity.Adapter.ViewHolder) second, commentItem, (CommentActivity.Adapter.ViewHolder) context, create));
                return;
            case 1:
                int loginFlag = LoginActivity.flag;
                LoginActivity loginActivity = (LoginActivity) target;
                loginActivity.getClass();
                String email = ((TextView) first).getText().toString();
                String password = ((TextView) second).getText().toString();
                // If either field is empty, the press does nothing: no request is sent and no
                // error is shown.
                if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(password)) {
                    FirebaseAuth.getInstance().d_3.remove(loginActivity.authListener);
                    loginActivity.progress.setVisibility(View.VISIBLE);
                    FirebaseAuth instance = FirebaseAuth.getInstance();
                    TaskResultHandler taskResultHandler = new TaskResultHandler(loginActivity, (Context) context, email, 0);
                    instance.getClass();
                    // These checks repeat the isEmpty guard above, so they always pass once this
                    // point is reached.
                    Preconditions.checkNotEmpty(email);
                    Preconditions.checkNotEmpty(password);
                    String str = instance.i;
                    l4.p_2 p = new l4.p_2(instance, email, false, null, password, str);
                    p.t(instance, str, instance.l).addOnCompleteListener(taskResultHandler);
                    return;
                }
                return;
            default:
                SecretClickListener secretClickListener = (SecretClickListener) target;
                secretClickListener.getClass();
                String userEmail = ((TextView) first).getText().toString();
                String userPassword = ((TextView) second).getText().toString();
                if (!TextUtils.isEmpty(userEmail) && !TextUtils.isEmpty(userPassword)) {
                    FirebaseAuth auth = FirebaseAuth.getInstance();
                    // This is the same sign-in sequence as action 1, except that no auth listener
                    // is removed and no progress view is shown. The result handler is built with
                    // mode 3 instead of 0, and its first argument is the SecretClickListener.
                    TaskResultHandler taskResultHandler2 = new TaskResultHandler(secretClickListener, (Context) context, userEmail, 3);
                    auth.getClass();
                    Preconditions.checkNotEmpty(userEmail);
                    Preconditions.checkNotEmpty(userPassword);
                    String str2 = auth.i;
                    l4.p_2 p2 = new l4.p_2(auth, userEmail, false, null, userPassword, str2);
                    p2.t(auth, str2, auth.l).addOnCompleteListener(taskResultHandler2);
                    return;
                }
                return;
        }
    }
}
