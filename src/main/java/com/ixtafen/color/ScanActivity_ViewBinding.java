/*
 * Binds the scan screen's ten views to ScanActivity's fields from the inflated layout and clears
 * them again on unbind. Each lookup throws if its view is missing, and every view but progress is
 * also checked against its expected type, so a layout change that drops or retypes a view fails at
 * binding time instead of later.
 */
package com.ixtafen.color;

import android.view.TextureView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtafen.color.widget.CameraPreview;

public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  /**
   * All lookups run when the binding is created, so source must already contain every id listed
   * here.
   */
  public ScanActivity_ViewBinding(ScanActivity target, View source) {
    this.target = target;

    // The string names the field in the error raised when a view is absent or of the wrong type.
    target.im = Utils.findRequiredViewAsType(source, R.id.im, "field 'im'", ImageView.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
    target.process = Utils.findRequiredViewAsType(source, R.id.process, "field 'process'", TextView.class);
    target.textureView = Utils.findRequiredViewAsType(source, R.id.textureView, "field 'textureView'", TextureView.class);
    target.cameraPreview = Utils.findRequiredViewAsType(source, R.id.cameraPreview, "field 'cameraPreview'", CameraPreview.class);
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
    target.anti = Utils.findRequiredViewAsType(source, R.id.anti, "field 'anti'", CheckBox.class);
    target.gray = Utils.findRequiredViewAsType(source, R.id.gray, "field 'gray'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ScanActivity target = this.target;
    // A second unbind throws, because the first clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding the activity's view fields are null, so the activity must not use them
    // afterwards.
    target.im = null;
    target.cover = null;
    target.progress = null;
    target.process = null;
    target.textureView = null;
    target.cameraPreview = null;
    target.viewAnimator = null;
    target.seekBar = null;
    target.anti = null;
    target.gray = null;
  }
}
