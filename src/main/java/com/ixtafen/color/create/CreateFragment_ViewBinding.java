/*
 * Binds CreateFragment's views for ButterKnife. The constructor looks up each view in the inflated
 * root, assigns it to the fragment's field and installs click listeners on photo and gallery.
 * unbind reverses all of this. The viewPager, pageIndicator and container lookups accept a missing
 * view, while the other lookups are required. The photo and gallery views are also kept here, so
 * unbind can remove their listeners after the fragment's fields are nulled.
 */
package com.ixtafen.color.create;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.ixtafen.widget.IconPageIndicator;
import com.inapp.incolor.R;

import butterknife.internal.Utils;

import ui.ClickListener;

public class CreateFragment_ViewBinding implements Unbinder {
  public CreateFragment target;

  public View photoView;

  public View galleryView;

  @UiThread
  public CreateFragment_ViewBinding(final CreateFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findOptionalViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.pageIndicator = Utils.castView(source.findViewById(R.id.pageIndicator), R.id.pageIndicator, "field 'pageIndicator'", IconPageIndicator.class);
    View view;
    target.photo = view = Utils.findRequiredView(source, R.id.photo, "field 'photo' and method 'onClick'");
    photoView = view;
    view.setOnClickListener(new ClickListener(target, 0));
    target.gallery = view = Utils.findRequiredView(source, R.id.gallery, "field 'gallery' and method 'onClick'");
    galleryView = view;
    view.setOnClickListener(new ClickListener(target, 1));
    target.container = Utils.castView(source.findViewById(R.id.container), R.id.container, "field 'container'", ViewGroup.class);
    target.space = Utils.findRequiredView(source, R.id.space, "field 'space'");
    // Both badge lookups are required, so filtering nulls leaves exactly two entries, play_badge_1
    // then play_badge_2, which onResume indexes as 0 and 1.
    target.playBadges = Utils.arrayFilteringNull(Utils.findRequiredView(source, R.id.play_badge_1, "field 'playBadges'"), Utils.findRequiredView(source, R.id.play_badge_2, "field 'playBadges'"));
  }

  @Override
  public void unbind() {
    CreateFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.pageIndicator = null;
    target.photo = null;
    target.gallery = null;
    target.container = null;
    target.space = null;
    target.playBadges = null;

    // Listeners are removed through the saved views, because the fragment's photo and gallery
    // fields were just nulled.
    photoView.setOnClickListener(null);
    photoView = null;
    galleryView.setOnClickListener(null);
    galleryView = null;
  }
}
