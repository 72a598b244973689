/*
 * Finds the badge, image and label views of a tool card and assigns them to the holder, throwing
 * when a required view is missing or mistyped; unbind nulls them.
 */
package com.ixtafen.color;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.inapp.incolor.R;
import butterknife.internal.Utils;

public class CreatorSpaceFragment$Adapter2$VH_ViewBinding implements Unbinder {
  public CreatorSpaceFragment$Adapter2$VH target;

  @UiThread
  public CreatorSpaceFragment$Adapter2$VH_ViewBinding(CreatorSpaceFragment$Adapter2$VH target,
      View source) {
    this.target = target;

    target.adBadge = Utils.findRequiredView( source, R.id.ad_badge, "field 'adBadge'");
    target.imageView = Utils.castView(Utils.findRequiredView( source, R.id.im, "field 'imageView'"), R.id.im, "field 'imageView'", ImageView.class);
    target.textView = Utils.castView(Utils.findRequiredView( source, butterknife.R.id.text, "field 'textView'"), butterknife.R.id.text, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    CreatorSpaceFragment$Adapter2$VH target = this.target;
    // Unbinding twice throws, since the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adBadge = null;
    target.imageView = null;
    target.textView = null;
  }
}
