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
import o.b_2;

/**
 * Binds PersonalPageActivity's view fields from the inflated layout and clears them again in
 * unbind().
 */
public class PersonalPageActivity_ViewBinding implements Unbinder {
  public PersonalPageActivity target;

  @UiThread
  public PersonalPageActivity_ViewBinding(PersonalPageActivity target, View source) {
    this.target = target;

    target.toolbar = b_2.e(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.avatar = b_2.b(b_2.d(source, R.id.avatar, "field 'avatar'"), R.id.avatar, "field 'avatar'", ImageView.class);
    target.badge = b_2.d(source, R.id.badge, "field 'badge'");
    target.description = b_2.b(b_2.d(source, R.id.description, "field 'description'"), R.id.description, "field 'description'", TextView.class);
    target.userName = b_2.b(b_2.d(source, R.id.user_name, "field 'userName'"), R.id.user_name, "field 'userName'", TextView.class);
    target.viewPager = b_2.b(b_2.d(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.follow = b_2.b(b_2.d(source, R.id.follow, "field 'follow'"), R.id.follow, "field 'follow'", TextView.class);
    target.recyclerView = b_2.b(b_2.d(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.container = b_2.d(source, R.id.container, "field 'container'");
    // Four layout ids feed the single counts field, passed in the order follower, following, post,
    // like/collect.
    target.counts = b_2.a(
        b_2.b(b_2.d(source, R.id.follower_count, "field 'counts'"), R.id.follower_count, "field 'counts'", TextView.class),
        b_2.b(b_2.d(source, R.id.following_count, "field 'counts'"), R.id.following_count, "field 'counts'", TextView.class),
        b_2.b(b_2.d(source, R.id.post_count, "field 'counts'"), R.id.post_count, "field 'counts'", TextView.class),
        b_2.b(b_2.d(source, R.id.like_collect_count, "field 'counts'"), R.id.like_collect_count, "field 'counts'", TextView.class));
  }

  @Override
  public final void unbind() {
    // Target is nulled before the fields, so a second unbind() throws instead of clearing twice.
    PersonalPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here; a field added there must also be cleared
    // here.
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
