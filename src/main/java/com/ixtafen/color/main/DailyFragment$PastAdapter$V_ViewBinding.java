/*
 * Fills DailyFragment$PastAdapter$V's four fields from an item view using required lookups.
 * Binding fails if any of the im, day, vip or constraint ids is absent, and a view of the wrong
 * type also fails. unbind nulls all four fields and throws if it runs a second time.
 */
package com.ixtafen.color.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.inapp.incolor.R;

import butterknife.internal.Utils;

public class DailyFragment$PastAdapter$V_ViewBinding implements Unbinder {
  public DailyFragment$PastAdapter$V target;

  @UiThread
  public DailyFragment$PastAdapter$V_ViewBinding(DailyFragment$PastAdapter$V target, View source) {
    this.target = target;

    target.im = Utils.findRequiredViewAsType(source, R.id.im, "field 'im'", ImageView.class);
    // The required lookup fails on a missing view first, and castView then checks that the view is
    // a TextView.
    target.day = Utils.castView(Utils.findRequiredView(source, R.id.day, "field 'day'"), R.id.day, "field 'day'", TextView.class);
    // vip is declared as a plain View, so only its presence is checked and not its type.
    target.vip = Utils.findRequiredView(source, R.id.vip, "field 'vip'");
    target.constraintLayout = Utils.castView(Utils.findRequiredView(source, R.id.constraint, "field 'constraintLayout'"), R.id.constraint, "field 'constraintLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    DailyFragment$PastAdapter$V target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.im = null;
    target.day = null;
    target.vip = null;
    target.constraintLayout = null;
  }
}
