/*
 * Binds nine views of ImagenActivity on top of the views its parent binding handles. The parent
 * constructor runs first and super.unbind runs last, so the parent's fields are bound before these
 * and cleared after them. Every lookup here is required, so a missing id or a view of the wrong
 * class makes construction throw.
 */
package com.ixtafen.color.ai;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.ixtafen.color.DiamondSubActivity_ViewBinding;
import com.inapp.incolor.R;

public class ImagenActivity_ViewBinding extends DiamondSubActivity_ViewBinding {
  /**
   * Kept apart from the parent binding's own reference; this class's unbind checks only this one.
   */
  public ImagenActivity target;

  @UiThread
  public ImagenActivity_ViewBinding(ImagenActivity target, View source) {
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.sizeRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.size_container, "field 'sizeRecyclerView'"), R.id.size_container, "field 'sizeRecyclerView'", RecyclerView.class);
    target.styleRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.style_container, "field 'styleRecyclerView'"), R.id.style_container, "field 'styleRecyclerView'", RecyclerView.class);
    target.prompt = Utils.castView(Utils.findRequiredView(source, R.id.prompt, "field 'prompt'"), R.id.prompt, "field 'prompt'", TextView.class);
    target.prompt2 = Utils.castView(Utils.findRequiredView(source, R.id.prompt2, "field 'prompt2'"), R.id.prompt2, "field 'prompt2'", EditText.class);
    target.count = Utils.castView(Utils.findRequiredView(source, R.id.count, "field 'count'"), R.id.count, "field 'count'", TextView.class);
    target.maskContainer = Utils.findRequiredView(source, R.id.maskContainer, "field 'maskContainer'");
    target.toogle = Utils.castView(Utils.findRequiredView(source, R.id.toogle, "field 'toogle'"), R.id.toogle, "field 'toogle'", ToggleButton.class);
    target.bottomMask = Utils.findRequiredView(source, R.id.bottomMask, "field 'bottomMask'");
  }

  @Override
  public final void unbind() {
    ImagenActivity target = this.target;
    // This target is cleared before super.unbind runs, so a second call throws here before it
    // reaches the parent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.sizeRecyclerView = null;
    target.styleRecyclerView = null;
    target.prompt = null;
    target.prompt2 = null;
    target.count = null;
    target.maskContainer = null;
    target.toogle = null;
    target.bottomMask = null;

    super.unbind();
  }
}
