/*
 * Binds DrawActivity's views for ButterKnife. The constructor looks up each view in the source
 * view and assigns it to the activity's field, and unbind nulls every one of them again. Every
 * lookup is required, so a layout missing any of these ids fails at bind time. Unlike the
 * fragment's binding, it installs no listeners, so unbind has nothing to detach.
 */
package com.ixtafen.color.create;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.ixtafen.color.widget.InterceptCoordinatorLayout;
import com.inapp.incolor.R;

import butterknife.internal.Utils;

public class DrawActivity_ViewBinding implements Unbinder {
  public DrawActivity target;

  @UiThread
  public DrawActivity_ViewBinding(DrawActivity target, View source) {
    this.target = target;

    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
    target.pen = Utils.findRequiredView(source, R.id.pen, "field 'pen'");
    target.eraser = Utils.findRequiredView(source, R.id.eraser, "field 'eraser'");
    // castView checks that the required view really is a DrawView before it is assigned.
    target.drawView = Utils.castView(Utils.findRequiredView(source, R.id.drawView, "field 'drawView'"), R.id.drawView, "field 'drawView'", DrawView.class);
    target.progressBar = Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.interceptCoordinatorLayout = Utils.castView(Utils.findRequiredView(source, R.id.interceptLayout, "field 'interceptCoordinatorLayout'"), R.id.interceptLayout, "field 'interceptCoordinatorLayout'", InterceptCoordinatorLayout.class);
    target.penProgress = Utils.castView(Utils.findRequiredView(source, R.id.pen_progress, "field 'penProgress'"), R.id.pen_progress, "field 'penProgress'", TextView.class);
    target.helpClick = Utils.findRequiredView(source, R.id.help_click, "field 'helpClick'");
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    DrawActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seekBar = null;
    target.pen = null;
    target.eraser = null;
    target.drawView = null;
    target.progressBar = null;
    target.interceptCoordinatorLayout = null;
    target.penProgress = null;
    target.helpClick = null;
    target.toolbar = null;
  }
}
