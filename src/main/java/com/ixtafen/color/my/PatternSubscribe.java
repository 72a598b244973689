/*
 * Runs one of two jobs on a pattern when a reactive pipeline calls it with its subscriber, chosen
 * by mode: mode 0 renders the pattern as wallpaper through the controller's activity, and any
 * other mode exports it. Each path ends in either onCompleted or onError.
 */
package com.ixtafen.color.my;

import android.content.Context;

import profile.ProfileController;
import app.reactive.AbstractSubscriber;
import app.reactive.ActionHandle;
import app.util.AppHelper;
import app.util.PatternImages;

import com.ixtafen.color.data.Pattern;

import java.io.IOException;

public final class PatternSubscribe implements ActionHandle {

  public final int mode;
  public final ProfileController source;
  public final Pattern pattern;

  public PatternSubscribe(ProfileController source, Pattern pattern, int mode) {
    this.mode = mode;
    this.source = source;
    this.pattern = pattern;
  }

  @Override
  public final void call(Object subscriber) {
    switch (mode) {
      case 0: {
        Pattern pattern = this.pattern;
        AbstractSubscriber s = (AbstractSubscriber) subscriber;
        ProfileController source = this.source;
        try {
          PatternImages.renderWallpaper((Context) source.activity, pattern);
          // Mode 0 emits a single null item only to mark that rendering finished, and any
          // Throwable goes to onError.
          s.onNext(null);
          s.onCompleted();
        } catch (Throwable e) {
          s.onError(e);
        }
        break;
      }
      default: {
        Pattern pattern = this.pattern;
        AbstractSubscriber s = (AbstractSubscriber) subscriber;
        ProfileController source = this.source;
        try {
          // Other modes emit the export result; only an IOException reaches onError, so other
          // exceptions propagate out of call.
          s.onNext(com.ixtafen.color.util.Utils.exportPattern((Context) source.activity, pattern, false));
          s.onCompleted();
        } catch (IOException e) {
          e.printStackTrace();
          s.onError(e);
        }
        break;
      }
    }
  }
}
