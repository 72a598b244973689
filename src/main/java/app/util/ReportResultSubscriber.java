/*
 * Handles the outcome of a report request: a result of 200 shows a success toast. The dialog is
 * dismissed on any result and on error, and completion does nothing.
 */
package app.util;

import android.content.Context;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.reactive.AbstractSubscriber;

import com.inapp.incolor.R;

public final class ReportResultSubscriber extends AbstractSubscriber {
    public final Context context;
    public final AlertDialog dialog;

    public ReportResultSubscriber(Context context, AlertDialog alertDialog) {
        this.context = context;
        this.dialog = alertDialog;
    }

    @Override
    public final void onCompleted() {}

    @Override
    public void onError(Throwable th) {
        AppHelper.dismissDialog(this.dialog);
    }

    public void onNext(Integer num) {
        if (num.intValue() == 200) {
            Toast.makeText(this.context, R.string.report_successfully, Toast.LENGTH_SHORT).show();
        }
        AppHelper.dismissDialog(this.dialog);
    }

    @Override
    public void onNext(Object o) {
        // The result must be an Integer; any other type makes the cast fail.
        onNext((Integer) o);
    }
}
