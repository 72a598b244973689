/*
 * Fills a view holder's fields by finding each id in the item view and casting it to the field's
 * type, throwing if a required view is missing or has the wrong type; unbind later clears these
 * fields.
 */
package com.ixtafen.color;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.inapp.incolor.R;
import butterknife.internal.Utils;

public class CreatorSpaceFragment$Adapter$VH_ViewBinding implements Unbinder {
  public CreatorSpaceFragment$Adapter$VH target;

  @UiThread
  public CreatorSpaceFragment$Adapter$VH_ViewBinding(CreatorSpaceFragment$Adapter$VH target,
      View source) {
    this.target = target;

    target.im = Utils.findRequiredViewAsType(source, R.id.im, "field 'im'", ImageView.class);
    target.textView1 = Utils.castView(Utils.findRequiredView( source, R.id.text1, "field 'textView1'"), R.id.text1, "field 'textView1'", TextView.class);
    target.textView2 = Utils.castView(Utils.findRequiredView( source, butterknife.R.id.text2, "field 'textView2'"), butterknife.R.id.text2, "field 'textView2'", TextView.class);
    target.container = Utils.findRequiredView( source, R.id.container, "field 'container'");
  }

  @Override
  public void unbind() {
    CreatorSpaceFragment$Adapter$VH target = this.target;
    // A second unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.im = null;
    target.textView1 = null;
    target.textView2 = null;
    target.container = null;
  }
}
