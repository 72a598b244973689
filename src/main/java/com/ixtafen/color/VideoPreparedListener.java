/*
 * Handles a MediaPlayer finishing preparation in one of two ways, chosen by the type passed to the
 * constructor. Type 0 treats the target as a tutorial list row and shows its play icon; any other
 * type treats it as the splash activity. The target's runtime class must match the type, or the
 * cast in onPrepared throws ClassCastException.
 */
package com.ixtafen.color;

import android.media.MediaPlayer;
import android.view.View;

import com.inapp.incolor.R;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
  public final int type;
  public final Object target;

  public VideoPreparedListener(Object target, int type){
    this.type = type;
    this.target = target;
  }

  @Override
  public final void onPrepared(MediaPlayer p) {
    switch (type){
      case 0:
        TutorialActivity$Adapter$ViewHolder viewHolder = (TutorialActivity$Adapter$ViewHolder) this.target;
        viewHolder.playState.setVisibility(View.VISIBLE);
        viewHolder.playState.setImageResource(R.drawable.ic_video_play);
        break;
      default:
        SplashActivity splashActivity = (SplashActivity) this.target;
        // Playback starts here only when the window already has focus and nothing has started the
        // video yet.
        if(splashActivity.windowFocused && !splashActivity.videoStarted) {
          splashActivity.startVideoPlay();
        }
        splashActivity.videoPrepared = true;
        p.setOnInfoListener(new SplashVideoInfoListener(splashActivity));
        break;
    }
  }
}
