/*
 * Fills and later clears three view fields of a result row. Every lookup is required, so a row
 * layout missing any of the ids fails in the constructor, and a second unbind throws.
 */
package com.ixtafen.color.ai;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtafen.color.R;

/** Binds a result row of the generating screen (the @BindView fields of GeneratingActivity.Adapter.VH). */
public class GeneratingActivity$Adapter$VH_ViewBinding implements Unbinder {
  private GeneratingActivity.Adapter.VH target;

  @UiThread
  public GeneratingActivity$Adapter$VH_ViewBinding(GeneratingActivity.Adapter.VH target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    // color and info are fetched as plain Views with no type cast, so the layout may use any view
    // class for them.
    target.color = Utils.findRequiredView(source, R.id.color, "field 'color'");
    target.info = Utils.findRequiredView(source, R.id.info, "field 'info'");
  }

  @Override
  public void unbind() {
    GeneratingActivity.Adapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.color = null;
    target.info = null;
  }
}
