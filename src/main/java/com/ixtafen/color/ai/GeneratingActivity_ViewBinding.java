/*
 * Binds eleven views of the generating screen onto GeneratingActivity's fields and sets every one
 * of them back to null on unbind. Every lookup is required, so the constructor throws if the
 * layout lacks any of these ids or holds the wrong view class there. Some field names differ from
 * their ids: imageView comes from im, imageView0 from im0 and progressIndicator from progressBar.
 */
package com.ixtafen.color.ai;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.inapp.incolor.R;

public class GeneratingActivity_ViewBinding implements Unbinder {
  public GeneratingActivity target;

  @UiThread
  public GeneratingActivity_ViewBinding(GeneratingActivity target, View source) {
    this.target = target;

    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
    target.viewPager2 = Utils.castView(Utils.findRequiredView(source, R.id.viewPager2, "field 'viewPager2'"), R.id.viewPager2, "field 'viewPager2'", ViewPager2.class);
    target.prompt = Utils.castView(Utils.findRequiredView(source, R.id.prompt, "field 'prompt'"), R.id.prompt, "field 'prompt'", TextView.class);
    target.progressText = Utils.castView(Utils.findRequiredView(source, R.id.progressText, "field 'progressText'"), R.id.progressText, "field 'progressText'", TextView.class);
    // loading is kept as a plain View, so no class check is made for it.
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
    target.imageView = Utils.castView(Utils.findRequiredView(source, R.id.im, "field 'imageView'"), R.id.im, "field 'imageView'", ImageView.class);
    target.imageView0 = Utils.castView(Utils.findRequiredView(source, R.id.im0, "field 'imageView0'"), R.id.im0, "field 'imageView0'", ImageView.class);
    target.progressIndicator = Utils.castView(Utils.findRequiredView(source, R.id.progressBar, "field 'progressIndicator'"), R.id.progressBar, "field 'progressIndicator'", LinearProgressIndicator.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.prompt2 = Utils.findRequiredViewAsType(source, R.id.prompt2, "field 'prompt2'", TextView.class);
    target.remind = Utils.findRequiredViewAsType(source, R.id.remind, "field 'remind'", TextView.class);
  }

  @Override
  public final void unbind() {
    GeneratingActivity target = this.target;
    // target is cleared before the fields, so a repeated call throws IllegalStateException at the
    // check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewAnimator = null;
    target.viewPager2 = null;
    target.prompt = null;
    target.progressText = null;
    target.loading = null;
    target.imageView = null;
    target.imageView0 = null;
    target.progressIndicator = null;
    target.recyclerView = null;
    target.prompt2 = null;
    target.remind = null;
  }
}
