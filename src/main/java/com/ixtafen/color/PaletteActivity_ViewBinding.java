/*
 * Copies PaletteActivity's toolbar, name field, color group and color picker from the source view
 * into its fields by id. Each lookup fails if the view is absent or of another type. unbind nulls
 * those fields and drops the target, so it can run only once; a second call throws
 * IllegalStateException.
 */
package com.ixtafen.color;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.ixtafen.color.color.ColorGroupLayout;
import com.ixtafen.widget.ColorPicker;
import com.inapp.incolor.R;

public class PaletteActivity_ViewBinding implements Unbinder {
  public PaletteActivity target;

  @UiThread
  public PaletteActivity_ViewBinding(PaletteActivity target, View source) {
    this.target = target;

    target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.name = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'", EditText.class);
    target.colorGroupLayout = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(source, R.id.color_group, "field 'colorGroupLayout'"), R.id.color_group, "field 'colorGroupLayout'", ColorGroupLayout.class);
    target.colorPicker = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(source, R.id.color_picker, "field 'colorPicker'"), R.id.color_picker, "field 'colorPicker'", ColorPicker.class);
  }

  @Override
  public final void unbind() {
    PaletteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.name = null;
    target.colorGroupLayout = null;
    target.colorPicker = null;
  }
}
