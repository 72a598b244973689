/*
 * Handles a dialog button press for four cases, chosen by the kind code; target, data and extra
 * are cast to the types that code expects. Kind 0 deletes a blocked user inside a Realm
 * transaction. Kind 1 shows a non-cancelable loading dialog, deletes a comment on an I/O thread
 * and reports back on the main thread. The remaining kinds mark a dialog ad as clicked, reset its
 * stored value and open its Google Play page, from an activity for kind 2 or from a fragment for
 * any other kind.
 */
package com.ixtafen.color;

import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import com.inapp.incolor.R;
import com.safedk.android.utils.Logger;
import com.umeng.analytics.MobclickAgent;

import com.ixtafen.color.util.IntentUtils;
import app.model.DialogAd;
import app.model.DataRecord;
import app.model.Comment;
import app.reactive.Observable2;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    /**
     * What target, data and extra mean depends on kind; wrong types for a code throw
     * ClassCastException on click.
     */
    public final Object target, data, extra;
    public final int kind;

    public DialogClickListener(Object target, Object data, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.data = data;
        this.extra = extra;
    }

    /**
     * Returns without starting anything when the intent is null, so callers can pass a built
     * intent straight in.
     */
    public static void startActivityFromContext(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    public static void startActivityFromFragment(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {

            case 0: {
                BlockedUserAdapter that = (BlockedUserAdapter) target;
                DataRecord user = (DataRecord) data;
                BlackListActivity$Adapter$ViewHolder holder = (BlackListActivity$Adapter$ViewHolder) extra;
                // executeTransaction runs UserDeleteTransaction synchronously on this thread,
                // committing on success and cancelling if it throws.
                that.realm.executeTransaction(new UserDeleteTransaction(that, user, holder));
                break;
            }

            case 1: {
                CommentAdapter2 that = (CommentAdapter2) target;
                Comment comment = (Comment) data;
                CommentActivity.Adapter.ViewHolder holder = (CommentActivity.Adapter.ViewHolder) extra;
                AlertDialog dialog2 = new AlertDialog.Builder(that.activity, R.style.Dialog3)
                        .setCancelable(false)
                        .setView(R.layout.loading3)
                        .create();
                // The dialog is shown before the work starts and handed to DeleteResultCallback;
                // since it is not cancelable, the user cannot close it, so the callback has to
                // dismiss it.
                dialog2.show();

                // The delete runs on Schedulers.io() and the result is delivered on the main
                // thread, so the callback may touch the holder and the dialog.
                Observable2.fromCallable(new CommentDeleteCallable(that, comment, 1))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DeleteResultCallback(that, holder, dialog2));
                break;
            }

            case 2: {
                GiftActivity that = (GiftActivity) target;
                boolean[] onesClicked = (boolean[]) data;
                final DialogAd item = (DialogAd) extra;
                // The one-element array is shared by reference, so any code holding the same array
                // sees the click after this listener returns.
                onesClicked[0] = true;
                MobclickAgent.onEvent((Context)that, "click_dialog_ad_yes");
                SharedPreferences prefs = that.getSharedPreferences("dialogAd", 0);
                // Writes 0 under the ad's key in the dialogAd preferences; apply saves it
                // asynchronously.
                prefs.edit().putInt(item.key(), 0).apply();
                startActivityFromContext(that, IntentUtils.createToGooglePlayIntent(that, item.pkg));
                break;
            }

            default: {
                // Same steps as kind 2, but the context comes from the fragment's activity and the
                // intent is started through the fragment.
                AdDialogFragment that = (AdDialogFragment) target;
                final DialogAd item = (DialogAd) extra;
                boolean[] onesClicked = (boolean[]) data;
                onesClicked[0] = true;
                MobclickAgent.onEvent(that.getActivity(), "click_dialog_ad_yes");
                SharedPreferences prefs = that.getActivity().getSharedPreferences("dialogAd", 0);
                prefs.edit().putInt(item.key(), 0).apply();
                startActivityFromFragment(that, IntentUtils.createToGooglePlayIntent(that.getActivity(), item.pkg));
                break;
            }
        }
    }
}
