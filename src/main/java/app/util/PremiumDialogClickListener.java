/*
 * Click handler for dialog buttons. Action 0 leads the user to the notification permission or to
 * the notification settings; any other value dismisses the dialog and opens Premium2Activity. The
 * two-argument constructor always uses action 0.
 */
package app.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ixtafen.color.Premium2Activity;
import com.ixtafen.notification.Notifications;

public final class PremiumDialogClickListener implements View.OnClickListener {
    public final int actionType;
    public final Activity activity;
    public final AlertDialog dialog;

    public PremiumDialogClickListener(Activity activity, AlertDialog dialog) {
        this.actionType = 0;
        this.activity = activity;
        this.dialog = dialog;
    }

    public PremiumDialogClickListener(AlertDialog dialog, Activity activity, int actionType) {
        this.actionType = actionType;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final Activity activity = this.activity;
        final AlertDialog dialog = this.dialog;
        switch (actionType) {
            case 0:

                // Posting notifications became a runtime permission at API 33, so the permission
                // is requested only on those versions and only while it is missing; older
                // versions, and cases where it is already granted, go straight to the app's
                // notification settings.
                if (Build.VERSION.SDK_INT >= 33) {
                    if (ContextCompat.checkSelfPermission(activity,
                            "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED
                    ) {
                        String[] permissions = {"android.permission.POST_NOTIFICATIONS"};
                        // The shared AppHelper.requestCode identifies this request in the
                        // activity's permission result callback.
                        int requestCode = AppHelper.requestCode;
                        ActivityCompat.requestPermissions(activity, permissions, requestCode);
                    } else {
                        Notifications.openAppNotificationSettings(activity);
                    }
                } else {
                    Notifications.openAppNotificationSettings(activity);
                }

                // The dialog is dismissed after whichever path ran, through AppHelper rather than
                // by calling dismiss directly.
                AppHelper.dismissDialog(dialog);
                break;

            // Case 1, case 2 and the default branch behave identically: they dismiss the dialog,
            // then start the premium screen.
            case 1:
                dialog.dismiss();
                Premium2Activity.start(activity);
                break;
            case 2:
                dialog.dismiss();
                Premium2Activity.start(activity);
                break;
            default:
                dialog.dismiss();
                Premium2Activity.start(activity);
        }

    }
}
