/*
 * Binds ShareFragment's view fields from a root view with ButterKnife helpers and wires eight
 * clickable views to ShareDelegateClickListener, each tagged with its own index from 0 to 7. Views
 * fetched with findRequiredView raise an error when missing, while those read with plain
 * findViewById are left null when absent. unbind may run only once: it nulls every bound field,
 * detaches the listeners attached here and throws on a second call.
 */
package com.ixtafen.color.share;

import app.share.ShareDelegateClickListener;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.ixtafen.color.widget.FilterDraweeView;
import com.ixtafen.widget.ProcessView;
import com.ixtafen.widget.ZoomLayout;
import com.google.android.material.tabs.TabLayout;
import com.inapp.incolor.R;

import butterknife.internal.Utils;

@SuppressWarnings("FieldCanBeLocal")
public class ShareFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a repeated unbind is detected.
   */
  public ShareFragment target;

  @UiThread
  public ShareFragment_ViewBinding(ShareFragment target, View source) {
    this.target = target;

    target.viewSwitcher = Utils.findRequiredViewAsType(source, R.id.viewSwitcher, "field 'viewSwitcher'", ViewAnimator.class);
    target.colorImageView = Utils.castView(Utils.findRequiredView(source, R.id.drawee, "field 'colorImageView'"), R.id.drawee, "field 'colorImageView'", FilterDraweeView.class);
    target.artImageView = Utils.castView(Utils.findRequiredView(source, R.id.art, "field 'artImageView'"), R.id.art, "field 'artImageView'", ImageView.class);
    target.zoomLayout = Utils.castView(Utils.findRequiredView(source, R.id.zoomLayout, "field 'zoomLayout'"), R.id.zoomLayout, "field 'zoomLayout'", ZoomLayout.class);
    target.bgWhite = Utils.castView(Utils.findRequiredView(source, R.id.bg_white, "field 'bgWhite'"), R.id.bg_white, "field 'bgWhite'", ImageView.class);
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Optional views: these use findViewById, so the field stays null when the id is not in the
    // hierarchy.
    target.tabLayout = Utils.castView(source.findViewById(R.id.tabLayout), R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.castView(source.findViewById(R.id.viewPager), R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.textureContainer = Utils.castView(source.findViewById(R.id.textureContainer), R.id.textureContainer, "field 'textureContainer'", RecyclerView.class);
    target.frameContainer = Utils.castView(source.findViewById(R.id.frameContainer), R.id.frameContainer, "field 'frameContainer'", RecyclerView.class);
    target.outlineControlContainer = Utils.castView(source.findViewById(R.id.outlineControlContainer), R.id.outlineControlContainer, "field 'outlineControlContainer'", RadioGroup.class);
    View view;
    // Each clickable view is also kept in a field of this binding so unbind can remove its
    // listener after the fragment's fields are cleared.
    target.publish = view = Utils.findRequiredView(source, R.id.publish, "field 'publish' and method 'onClick'");
    publishView = view;
    view.setOnClickListener(new ShareDelegateClickListener(target, 0));
    target.printButton = Utils.castView(view = Utils.findRequiredView(source, R.id.print, "field 'printButton' and method 'onClick'"), R.id.print, "field 'printButton'", ImageButton.class);
    printView = view;
    view.setOnClickListener(new ShareDelegateClickListener(target, 1));
    target.processView = Utils.castView(Utils.findRequiredView(source, R.id.processView, "field 'processView'"), R.id.processView, "field 'processView'", ProcessView.class);
    target.line = source.findViewById(R.id.line);
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    target.watermark = Utils.findRequiredView(source, R.id.watermark, "field 'watermark'");
    target.watermarkClose = Utils.findRequiredView(source, R.id.watermark_close, "field 'watermarkClose'");
    target.hint = Utils.findRequiredView(source, R.id.hint, "field 'hint'");
    // Optional as well; ImeInsetsListener checks it for null before adjusting the layout.
    target.container2 = source.findViewById(R.id.container2);
    target.count = Utils.castView(Utils.findRequiredView(source, R.id.count, "field 'count'"), R.id.count, "field 'count'", TextView.class);
    target.prompt = Utils.castView(Utils.findRequiredView(source, R.id.prompt, "field 'prompt'"), R.id.prompt, "field 'prompt'", TextView.class);
    target.description = Utils.castView(Utils.findRequiredView(source, R.id.description, "field 'description'"), R.id.description, "field 'description'", TextView.class);
    target.promptContainer = Utils.findRequiredView(source, R.id.promptContainer, "field 'promptContainer'");
    target.space = Utils.findRequiredView(source, R.id.space, "field 'space'");
    // color_another is bound here only for its click; it is also the first member of group.
    colorAnotherView = view = Utils.findRequiredView(source, R.id.color_another, "method 'onClick'");
    view.setOnClickListener(new ShareDelegateClickListener(target, 2));
    instagramView = view = Utils.findRequiredView(source, R.id.instagram, "method 'onClick'");
    view.setOnClickListener(new ShareDelegateClickListener(target, 3));
    facebookView = view = Utils.findRequiredView(source, R.id.facebook, "method 'onClick'");
    view.setOnClickListener(new ShareDelegateClickListener(target, 4));
    twitterView = view = Utils.findRequiredView(source, R.id.twitter, "method 'onClick'");
    view.setOnClickListener(new ShareDelegateClickListener(target, 5));
    save2AlbumView = view = Utils.findRequiredView(source, R.id.save2Album, "method 'onClick'");
    view.setOnClickListener(new ShareDelegateClickListener(target, 6));
    shareView = view = Utils.findRequiredView(source, R.id.share, "method 'onClick'");
    view.setOnClickListener(new ShareDelegateClickListener(target, 7));
    // group is shown or hidden as a unit by ImeInsetsListener; arrayFilteringNull drops null
    // entries from the array.
    target.group = Utils.arrayFilteringNull(new View[] {
      Utils.findRequiredView(source, R.id.color_another, "field 'group'"),
      Utils.findRequiredView(source, R.id.s1, "field 'group'"),
      Utils.findRequiredView(source, R.id.s2, "field 'group'"),
      Utils.findRequiredView(source, R.id.shareContainer, "field 'group'")
    });
  }

  @Override
  public final void unbind() {
    ShareFragment target = this.target;
    // A second unbind throws instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewSwitcher = null;
    target.colorImageView = null;
    target.artImageView = null;
    target.zoomLayout = null;
    target.bgWhite = null;
    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.textureContainer = null;
    target.frameContainer = null;
    target.outlineControlContainer = null;
    target.publish = null;
    target.printButton = null;
    target.processView = null;
    target.line = null;
    target.container = null;
    target.watermark = null;
    target.watermarkClose = null;
    target.hint = null;
    target.container2 = null;
    target.count = null;
    target.prompt = null;
    target.description = null;
    target.promptContainer = null;
    target.space = null;
    target.group = null;

    // The listeners hold the fragment, so they are detached from views that may outlive the
    // binding.
    publishView.setOnClickListener(null);
    publishView = null;
    printView.setOnClickListener(null);
    printView = null;
    colorAnotherView.setOnClickListener(null);
    colorAnotherView = null;
    instagramView.setOnClickListener(null);
    instagramView = null;
    facebookView.setOnClickListener(null);
    facebookView = null;
    twitterView.setOnClickListener(null);
    twitterView = null;
    save2AlbumView.setOnClickListener(null);
    save2AlbumView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }

  /**
   * Clickable views kept only so unbind can clear their listeners; all are set in the constructor.
   */
  public View publishView;
  public View printView;
  public View colorAnotherView;
  public View instagramView;
  public View facebookView;
  public View twitterView;
  public View save2AlbumView;
  public View shareView;
}
