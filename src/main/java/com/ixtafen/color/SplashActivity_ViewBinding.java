/*
 * Binds SplashActivity's bottomText and video views from the layout, throwing if either id is
 * missing or if the video view is not a MyVideoView, and nulls both fields again in unbind.
 */
package com.ixtafen.color;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.ixtafen.color.widget.MyVideoView;
import com.inapp.incolor.R;

public class SplashActivity_ViewBinding implements Unbinder {
  public SplashActivity target;
  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;
    target.bottomText = Utils.findRequiredView(source, R.id.bottomText, "field 'bottomText'");
    target.videoView = Utils.castView(Utils.findRequiredView(source, R.id.video, "field 'videoView'"), R.id.video, "field 'videoView'", MyVideoView.class);
  }

  @Override
  public final void unbind() {
    SplashActivity splashActivity = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (splashActivity == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    splashActivity.bottomText = null;
    splashActivity.videoView = null;
  }
}
