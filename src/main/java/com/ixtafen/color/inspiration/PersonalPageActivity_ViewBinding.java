/*
 * Connects the views of a personal page layout to fields of PersonalPageActivity and later
 * disconnects them. The constructor finds each view by id under the given root, casts it to the
 * field's type and assigns it. The required lookups throw when a view is missing or has another
 * type, so a bound activity never holds null for these fields. unbind nulls each field the
 * constructor set and works only once.
 */
package com.ixtafen.color.inspiration;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.inapp.incolor.R;
import butterknife.internal.Utils;

public class PersonalPageActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  public PersonalPageActivity target;

  @UiThread
  public PersonalPageActivity_ViewBinding(PersonalPageActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.avatar = Utils.castView(Utils.findRequiredView(source, R.id.avatar, "field 'avatar'"), R.id.avatar, "field 'avatar'", ImageView.class);
    target.badge = Utils.findRequiredView(source, R.id.badge, "field 'badge'");
    target.description = Utils.castView(Utils.findRequiredView(source, R.id.description, "field 'description'"), R.id.description, "field 'description'", TextView.class);
    target.userName = Utils.castView(Utils.findRequiredView(source, R.id.user_name, "field 'userName'"), R.id.user_name, "field 'userName'", TextView.class);
    target.viewPager = Utils.castView(Utils.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.follow = Utils.castView(Utils.findRequiredView(source, R.id.follow, "field 'follow'"), R.id.follow, "field 'follow'", TextView.class);
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    // Four count TextViews go into counts in this order: follower, following, post,
    // like-and-collect; arrayFilteringNull drops null entries, though the required lookups already
    // reject missing views.
    target.counts = Utils.arrayFilteringNull(
        Utils.castView(Utils.findRequiredView(source, R.id.follower_count, "field 'counts'"), R.id.follower_count, "field 'counts'", TextView.class),
        Utils.castView(Utils.findRequiredView(source, R.id.following_count, "field 'counts'"), R.id.following_count, "field 'counts'", TextView.class),
        Utils.castView(Utils.findRequiredView(source, R.id.post_count, "field 'counts'"), R.id.post_count, "field 'counts'", TextView.class),
        Utils.castView(Utils.findRequiredView(source, R.id.like_collect_count, "field 'counts'"), R.id.like_collect_count, "field 'counts'", TextView.class));
  }

  @Override
  public final void unbind() {
    PersonalPageActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding stops referencing the activity.
    this.target = null;

    target.toolbar = null;
    target.avatar = null;
    target.badge = null;
    target.description = null;
    target.userName = null;
    target.viewPager = null;
    target.follow = null;
    target.recyclerView = null;
    target.container = null;
    target.counts = null;
  }
}
