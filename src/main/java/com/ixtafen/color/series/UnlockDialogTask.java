/*
 * Builds and shows the reward unlock dialog for a locked pattern, giving its close, pause and
 * ticket buttons one listener each; those listeners reach back through this task's handler to the
 * fragment.
 */
package com.ixtafen.color.series;

import config.RemoteConfig;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ixtafen.color.AnalyticsTracker;
import com.ixtafen.color.R;

class UnlockDialogTask implements Runnable {
    final SeriesClickHandler handler;
    UnlockDialogTask(SeriesClickHandler handler) {
        this.handler = handler;
    }
    @Override
    public void run() {
        // Inflated with a null parent because AlertDialog supplies its own container through
        // setView.
        View layout = LayoutInflater.from(handler.fragment.getActivity()).inflate(R.layout.layout_reward_dialog, null);
        final AlertDialog dialog = new AlertDialog.Builder(handler.fragment.getActivity()).setView(layout).create();
        AnalyticsTracker.getInstance().trackPopupShown();
        layout.findViewById(R.id.dialogDismiss).setOnClickListener(new DialogDismissListener(this, dialog));
        View pauseButton = layout.findViewById(R.id.pauseButton);
        // The pause button stays visible but disabled when the remote "pause" flag is off.
        pauseButton.setEnabled(RemoteConfig.isEnabled("pause"));
        pauseButton.setOnClickListener(new DialogPauseListener(this, dialog));
        layout.findViewById(R.id.ticketButton).setOnClickListener(new DialogTicketListener(this, dialog));
        dialog.show();
        AnalyticsTracker.getInstance().logEvent("video_picture_unlock_pop_entrance");
    }
}
