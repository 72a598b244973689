package com.ixtafen.color;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.inapp.incolor.R;

/**
 * The in-app survey dialog opened from the banners. Either button closes it; the caller's
 * callback runs once it is closed, whichever way.
 */
public final class SurveyDialog {
    public static void show(Context context, Runnable onClosed) {
        View content = LayoutInflater.from(context).inflate(R.layout.dialog_survey0, null);
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.RateDialog).setView(content).create();
        content.findViewById(R.id.cancel).setOnClickListener(v -> dialog.dismiss());
        content.findViewById(R.id.ok).setOnClickListener(v -> dialog.dismiss());
        dialog.setOnDismissListener(d -> onClosed.run());
        dialog.show();
    }
}
