/*
 * When the dialog shows, posts a DispatchRunnable built from the video view and 8 to the
 * activity's handler. It runs 200 milliseconds later rather than inside the show callback.
 */
package app.color.ui;

import android.content.DialogInterface;

import com.ixtafen.color.widget.MyVideoView;
import com.ixtafen.colorbynumber.ColorByNumberActivity_;

import app.callbacks.DispatchRunnable;

public final class VideoDialogShowListener implements DialogInterface.OnShowListener {
    public final ColorByNumberActivity_ activity;
    public final MyVideoView videoView;

    public VideoDialogShowListener(ColorByNumberActivity_ activity, MyVideoView videoView) {
        this.activity = activity;
        this.videoView = videoView;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        activity.handler.postDelayed(new DispatchRunnable(videoView, 8), 200L);
    }
}
