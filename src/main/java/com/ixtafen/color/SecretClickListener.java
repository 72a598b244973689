/*
 * A click handler on the about screen that opens a username and password dialog after three quick
 * taps. It keeps the last three tap times in a sliding array. When OK is pressed, it passes the
 * entered fields to ActionDialogListener kind 2.
 */
package com.ixtafen.color;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.inapp.incolor.R;

public final class SecretClickListener implements View.OnClickListener {
    public final AboutActivity activity;
    public final long[] clickTimes = new long[3];

    public SecretClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Shifts the window left, dropping the oldest tap, then stores the newest tap last.
        System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
        clickTimes[clickTimes.length - 1] = SystemClock.elapsedRealtime();
        boolean ok = true;
        // Every gap must be at most 300 ms: taps at 0, 250 and 500 pass, while 0, 250 and 600
        // fail. The window is not reset after a success, so a fourth quick tap opens another
        // dialog.
        for (int i = 1; i < clickTimes.length; i++) {
            if (clickTimes[i] - clickTimes[i - 1] > 300) {
                ok = false;
                break;
            }
        }
        if (ok) {
            Activity activity = this.activity;
            View content = activity.getLayoutInflater().inflate(R.layout.input_pass_secrect, null);
            TextView userName = content.findViewById(R.id.user_name);
            TextView password = content.findViewById(R.id.password);
            new AlertDialog.Builder(activity)
                    .setView(content)
                    .setPositiveButton(android.R.string.ok, new ActionDialogListener(this, userName, password, activity, 2))
                    .show();
        }
    }
}
