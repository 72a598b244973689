/*
 * ButterKnife binder for the weekly row holder. The constructor looks up each of the four views by
 * id and casts it to its field type, and unbind sets all of them back to null.
 */
package com.ixtafen.color;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.inapp.incolor.R;

public class WeeklyFragment$Adapter$ViewHolder_ViewBinding implements Unbinder {
  public WeeklyFragment$Adapter$ViewHolder target;

  @UiThread
  public WeeklyFragment$Adapter$ViewHolder_ViewBinding(WeeklyFragment$Adapter$ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from the row, and castView throws if the found
    // view has the wrong type.
    target.badge = Utils.findRequiredView(source, R.id.badge, "field 'badge'");
    target.volume = Utils.castView(Utils.findRequiredView(source, R.id.volume, "field 'volume'"), R.id.volume, "field 'volume'", TextView.class);
    target.releaseDate = Utils.castView(Utils.findRequiredView(source, R.id.date, "field 'releaseDate'"), R.id.date, "field 'releaseDate'", TextView.class);
    target.bg = Utils.castView(Utils.findRequiredView(source, R.id.bg, "field 'bg'"), R.id.bg, "field 'bg'", ImageView.class);
  }

  @Override
  public final void unbind() {
    WeeklyFragment$Adapter$ViewHolder target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the row's views.
    target.badge = null;
    target.volume = null;
    target.releaseDate = null;
    target.bg = null;
  }
}
