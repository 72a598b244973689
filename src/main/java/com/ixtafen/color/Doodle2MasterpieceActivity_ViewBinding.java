/*
 * Binds the doodle screen's views to the activity's fields on construction and clears them in
 * unbind, on top of the DiamondSubActivity binding it extends. Every view is required except the
 * scroll view, which may be absent.
 */
package com.ixtafen.color;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;
import com.ixtafen.color.create.DrawView;
import com.inapp.incolor.R;

public class Doodle2MasterpieceActivity_ViewBinding extends DiamondSubActivity_ViewBinding {
  public Doodle2MasterpieceActivity target;

  @UiThread
  public Doodle2MasterpieceActivity_ViewBinding(Doodle2MasterpieceActivity target,
      View source) {
    // The parent binding runs first, so the shared DiamondSubActivity views are set before this
    // screen's own views.
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.castView(
        Utils.findRequiredView(source, R.id.style_container, "field 'recyclerView'"), R.id.style_container, "field 'recyclerView'", RecyclerView.class);
    target.drawView = Utils.castView(
        Utils.findRequiredView(source, R.id.drawView, "field 'drawView'"), R.id.drawView, "field 'drawView'", DrawView.class);
    target.undo = Utils.findRequiredView(source, R.id.undo, "field 'undo'");
    target.seekBar = Utils.castView(
        Utils.findRequiredView(source, R.id.seek_bar, "field 'seekBar'"), R.id.seek_bar, "field 'seekBar'", SeekBar.class);
    target.radioGroup = Utils.castView(
        Utils.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'"), R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    // Plain findViewById with no required check: a missing scroll view yields null instead of an
    // exception, which matches the field's Nullable mark. Its id is read from a different R class
    // than the other views.
    target.scrollView = Utils.castView(source.findViewById(com.bytedance.R.id.scrollView),
        com.bytedance.R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public final void unbind() {
    Doodle2MasterpieceActivity target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.drawView = null;
    target.undo = null;
    target.seekBar = null;
    target.radioGroup = null;
    target.scrollView = null;

    // The parent's unbind runs last, after this screen's own fields have been cleared.
    super.unbind();
  }
}
