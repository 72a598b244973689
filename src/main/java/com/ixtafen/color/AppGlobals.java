package com.ixtafen.color;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;

import app.ai.generation.ImageApi;
import app.reactive.Observable2;
import app.util.DiamondSyncObserver;
import app.util.PremiumDialogClickListener;
import com.inapp.incolor.R;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class AppGlobals {
    /**
     * AppHelper under its other name, with the two helpers that need the subscription screens and
     * the app's settings, so they come into the build together with them.
     */
    public static class AdUtils extends app.util.AppHelper {

        /**
         * The subscribe prompt: the free-trial text when the weekly trial is on offer, else the
         * upgrade text; its action opens the subscription page. onClose (may be null) runs when it
         * closes.
         */
        public static void showSubscribeDialog(Activity activity, boolean isWeeklySubscribe, Runnable onClose) {
            View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_start_subscribe, null);
            ((TextView) contentView.findViewById(R.id.text)).setText(isWeeklySubscribe ? R.string.free_trial2 : R.string.upgrade_subscription);
            AlertDialog dialog = new AlertDialog.Builder(activity, R.style.RateDialog).setView(contentView).create();
            contentView.findViewById(R.id.cancel).setOnClickListener(v -> dismissDialog(dialog));
            contentView.findViewById(R.id.action).setOnClickListener(new PremiumDialogClickListener(dialog, activity, 1));
            if (onClose != null) {
                dialog.setOnDismissListener(d -> onClose.run());
            }
            showDialog(dialog);
        }

        /**
         * Sends the diamonds bought but not yet on the server (UserSession.pendingDiamonds, each
         * entry purchase token + product id "diamond_<count>") to the user's remote total; one
         * purchase per product id a call. DiamondSyncObserver credits them locally once the server
         * has answered.
         */
        public static void tryUpdateRemoteDiamonds(Context context, String uid) {
            UserSession session = UserSession.getInstance(context);
            HashMap<String, String> purchases = new HashMap<>();
            int count = 0;
            for (String entry : session.pendingDiamonds) {
                int at = entry.lastIndexOf("diamond_");
                if (at < 0 || purchases.containsKey(entry.substring(at))) continue;
                purchases.put(entry.substring(at), entry.substring(0, at));
                count += Integer.parseInt(entry.substring(at).split("_")[1]);
            }
            if (purchases.isEmpty()) return;
            final int total = count;
            Observable2.fromCallable(() -> ImageApi.addDiamond(uid, total, purchases))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DiamondSyncObserver(session, purchases));
        }
    }

    public static class AppConfig extends app.util.AppConfig {
    }
}
