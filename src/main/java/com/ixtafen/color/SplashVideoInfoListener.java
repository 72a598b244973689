/*
 * Listens for media info events from the splash video player on behalf of SplashActivity. It
 * returns true only for the single event it acts on.
 */
package com.ixtafen.color;

import android.media.MediaPlayer;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.inapp.incolor.R;

public final class SplashVideoInfoListener implements MediaPlayer.OnInfoListener {
    public final SplashActivity activity;

    public SplashVideoInfoListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final boolean onInfo(MediaPlayer mediaPlayer, int i, int i2) {
        int i3 = SplashActivity.zero;
        AppCompatActivity appCompatActivity = this.activity;
        // 3 is MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START. Any other info code returns false,
        // which tells the player the event was not handled.
        if (i != 3) {
            appCompatActivity.getClass();
            return false;
        }
        // The cover is hidden only once the first video frame renders.
        appCompatActivity.findViewById(R.id.cover).setVisibility(View.GONE);
        return true;
    }
}
