/*
 * Assigns StylePreferActivity's eight bound views from the inflated layout, requiring each id to
 * exist and to have the expected type, and nulls them all again in unbind. The title id comes from
 * a library resource class rather than the app's own, so the layout must use that id. Unbinding
 * twice throws, because the first call clears target.
 */
package com.ixtafen.color;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.inapp.incolor.R;

public class StylePreferActivity_ViewBinding implements Unbinder {
  public StylePreferActivity target;
  @UiThread
  public StylePreferActivity_ViewBinding(StylePreferActivity target, View source) {
    this.target = target;
    // findRequiredView throws when the id is missing, and castView throws when the found view is
    // not of the requested class; both name the field in the message.
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.title = Utils.castView(Utils.findRequiredView(source, butterknife.R.id.title, "field 'title'"), butterknife.R.id.title, "field 'title'", TextView.class);
    target.group1 = Utils.castView(Utils.findRequiredView(source, R.id.group1, "field 'group1'"), R.id.group1, "field 'group1'", Group.class);
    target.group2 = Utils.castView(Utils.findRequiredView(source, R.id.group2, "field 'group2'"), R.id.group2, "field 'group2'", Group.class);
    target.group3 = Utils.castView(Utils.findRequiredView(source, R.id.group3, "field 'group3'"), R.id.group3, "field 'group3'", Group.class);
    target.progressIndicator = Utils.castView(Utils.findRequiredView(source, R.id.progressBar, "field 'progressIndicator'"), R.id.progressBar, "field 'progressIndicator'", LinearProgressIndicator.class);
    // done is kept as a plain View, so it needs no cast.
    target.done = Utils.findRequiredView(source, R.id.done, "field 'done'");
  }

  @Override
  public final void unbind() {
    StylePreferActivity stylePreferActivity = this.target;
    if (stylePreferActivity == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    stylePreferActivity.button = null;
    stylePreferActivity.recyclerView = null;
    stylePreferActivity.title = null;
    stylePreferActivity.group1 = null;
    stylePreferActivity.group2 = null;
    stylePreferActivity.group3 = null;
    stylePreferActivity.progressIndicator = null;
    stylePreferActivity.done = null;
  }
}
