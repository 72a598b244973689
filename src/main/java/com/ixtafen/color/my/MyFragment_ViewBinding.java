/*
 * Connects MyFragment to its inflated layout. The constructor finds each required view by id and
 * casts it to the field's type; ButterKnife's Utils throws with the quoted field or method
 * description when a view is missing or has the wrong type. Eleven clickable views each get a
 * FragmentClickListener, and the binding keeps those views in its own fields. unbind later nulls
 * every injected field and detaches each listener. Calls must come as the constructor once, then
 * unbind once; a second unbind throws.
 */
package com.ixtafen.color.my;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.inapp.incolor.R;

import butterknife.internal.Utils;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then serves as the marker that bindings are already cleared.
   */
  public MyFragment target;

  /**
   * This and the following View fields exist only so unbind can remove the listeners installed on
   * them.
   */
  public View signIn;

  public View draw;

  public View scan;

  public View avatarButton;

  public View followerCountContainer;

  public View followingCountContainer;

  public View paint;

  public View pixel;

  public View edit;

  public View share;

  public View likeCollectCountContainer;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType finds and casts in one call, the same as the
    // castView(findRequiredView(...)) pairs below.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.castView(Utils.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'"), R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.loadingIndicator = Utils.findRequiredView(source, R.id.loadingIndicator, "field 'loadingIndicator'");
    target.appBarLayout = Utils.castView(Utils.findRequiredView(source, R.id.appBar, "field 'appBarLayout'"), R.id.appBar, "field 'appBarLayout'", AppBarLayout.class);
    target.avatar = Utils.castView(Utils.findRequiredView(source, R.id.avatar, "field 'avatar'"), R.id.avatar, "field 'avatar'", SimpleDraweeView.class);
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.actionMenu = Utils.castView(Utils.findRequiredView(source, R.id.action_menu, "field 'actionMenu'"), R.id.action_menu, "field 'actionMenu'", FloatingActionMenu.class);
    target.viewAnimator = Utils.castView(Utils.findRequiredView(source, R.id.viewAnimator, "field 'viewAnimator'"), R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
    target.progressBar = Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.userName = Utils.castView(Utils.findRequiredView(source, R.id.user_name, "field 'userName'"), R.id.user_name, "field 'userName'", TextView.class);
    target.vipBadge = Utils.findRequiredView(source, R.id.vip_badge, "field 'vipBadge'");
    // The id comes from another package's R class but must still be present in this layout, or the
    // lookup throws.
    target.message = Utils.castView(Utils.findRequiredView(source, com.bytedance.R.id.message, "field 'message'"), com.bytedance.R.id.message, "field 'message'", ImageButton.class);
    target.description = Utils.castView(Utils.findRequiredView(source, R.id.description, "field 'description'"), R.id.description, "field 'description'", TextView.class);
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Each clickable view gets a distinct clickId from 0 to 10; share and
    // like_collect_count_container take 0 and 1 although they are bound last.
    View view;
    view = Utils.findRequiredView(source, R.id.sign_in, "method 'onClick'");
    signIn = view;
    view.setOnClickListener(new FragmentClickListener(target, 2));
    view = Utils.findRequiredView(source, R.id.draw, "method 'onClick'");
    draw = view;
    view.setOnClickListener(new FragmentClickListener(target, 3));
    view = Utils.findRequiredView(source, R.id.scan, "method 'onClick'");
    scan = view;
    view.setOnClickListener(new FragmentClickListener(target, 4));
    view = Utils.findRequiredView(source, R.id.avatar0, "method 'onClick'");
    avatarButton = view;
    view.setOnClickListener(new FragmentClickListener(target, 5));
    view = Utils.findRequiredView(source, R.id.follower_count_container, "method 'onClick'");
    followerCountContainer = view;
    view.setOnClickListener(new FragmentClickListener(target, 6));
    view = Utils.findRequiredView(source, R.id.following_count_container, "method 'onClick'");
    followingCountContainer = view;
    view.setOnClickListener(new FragmentClickListener(target, 7));
    view = Utils.findRequiredView(source, R.id.paint, "method 'onClick'");
    paint = view;
    view.setOnClickListener(new FragmentClickListener(target, 8));
    view = Utils.findRequiredView(source, R.id.pixel, "method 'onClick'");
    pixel = view;
    view.setOnClickListener(new FragmentClickListener(target, 9));
    view = Utils.findRequiredView(source, R.id.edit, "method 'onClick'");
    edit = view;
    view.setOnClickListener(new FragmentClickListener(target, 10));
    view = Utils.findRequiredView(source, R.id.share, "method 'onClick'");
    share = view;
    view.setOnClickListener(new FragmentClickListener(target, 0));
    view = Utils.findRequiredView(source, R.id.like_collect_count_container, "method 'onClick'");
    likeCollectCountContainer = view;
    view.setOnClickListener(new FragmentClickListener(target, 1));
    // counts is built from four required views, so it always holds four entries: index 0 follower
    // count, 1 following count, 2 post count, 3 like/collect count.
    target.counts = Utils.arrayFilteringNull(Utils.castView(Utils.findRequiredView(source, R.id.follower_count, "field 'counts'"), R.id.follower_count, "field 'counts'", TextView.class), Utils.castView(Utils.findRequiredView(source, R.id.following_count, "field 'counts'"), R.id.following_count, "field 'counts'", TextView.class), Utils.castView(Utils.findRequiredView(source, R.id.post_count, "field 'counts'"), R.id.post_count, "field 'counts'", TextView.class), Utils.castView(Utils.findRequiredView(source, R.id.like_collect_count, "field 'counts'"), R.id.like_collect_count, "field 'counts'", TextView.class));
  }

  /**
   * Clears target first, so a second call hits the IllegalStateException, then nulls every
   * injected field so the fragment keeps no references to the bound views.
   */
  @Override
  public final void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.loadingIndicator = null;
    target.appBarLayout = null;
    target.avatar = null;
    target.toolbar = null;
    target.actionMenu = null;
    target.viewAnimator = null;
    target.progressBar = null;
    target.userName = null;
    target.vipBadge = null;
    target.message = null;
    target.description = null;
    target.recyclerView = null;
    target.counts = null;

    // Each listener is removed before its reference is dropped, since afterwards there would be no
    // handle left to detach a FragmentClickListener that still points at the fragment.
    signIn.setOnClickListener(null);
    signIn = null;
    draw.setOnClickListener(null);
    draw = null;
    scan.setOnClickListener(null);
    scan = null;
    avatarButton.setOnClickListener(null);
    avatarButton = null;
    followerCountContainer.setOnClickListener(null);
    followerCountContainer = null;
    followingCountContainer.setOnClickListener(null);
    followingCountContainer = null;
    paint.setOnClickListener(null);
    paint = null;
    pixel.setOnClickListener(null);
    pixel = null;
    edit.setOnClickListener(null);
    edit = null;
    share.setOnClickListener(null);
    share = null;
    likeCollectCountContainer.setOnClickListener(null);
    likeCollectCountContainer = null;
  }
}
