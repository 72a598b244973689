/*
 * Connects the activity to its inflated layout: the constructor finds each required view, casts
 * the typed ones, stores them in the activity's fields and gives each of the eight clickable views
 * a BindingClickListener with a fixed index, and unbind undoes all of it. ButterKnife.bind in the
 * activity's onCreate reaches this class by its name. A missing required view, or one of the wrong
 * type, makes the constructor throw.
 */
package com.ixtafen.color.my;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.ixtafen.color.color.ColorCircleView;
import com.inapp.incolor.R;

import ixtafen.com.createboard.view.CreateBoardView;

import butterknife.internal.Utils;

public class PixelArtActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  public PixelArtActivity target;

  /**
   * The clickable views are kept here apart from the activity's fields, because some have no field
   * at all and unbind must still remove their listeners.
   */
  public View penView;
  public View bucketView;
  public View eraserView;
  public View colorIndicatorLeftView;
  public View colorIndicatorRightView;
  public View toolView;
  public View tool2View;
  public View saveView;

  @UiThread
  public PixelArtActivity_ViewBinding(PixelArtActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the cast in one step, which the other typed
    // fields do separately.
    target.createBoardView = Utils.findRequiredViewAsType(source,
        R.id.paintBoard, "field 'createBoardView'", CreateBoardView.class);
    target.loadingIndicator = Utils.findRequiredView(source, R.id.loadingIndicator, "field 'loadingIndicator'");
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The description strings only feed the error message raised when the view is missing or of
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.tool2, "field 'tool' and method 'onClick'");
    target.tool = Utils.castView(view, R.id.tool2, "field 'tool'", ImageButton.class);
    tool2View = view;
    // tool2 takes index 7 although it is bound first.
    view.setOnClickListener(new BindingClickListener(target, 7));
    view = Utils.findRequiredView(source, R.id.pen, "field 'pen' and method 'onClick'");
    target.pen = view;
    penView = view;
    // Each clickable view gets its own index, 0 to 7. Keep each index paired with the same view
    // when adding or reordering bindings.
    view.setOnClickListener(new BindingClickListener(target, 0));
    view = Utils.findRequiredView(source, R.id.bucket, "field 'bucket' and method 'onClick'");
    target.bucket = view;
    bucketView = view;
    view.setOnClickListener(new BindingClickListener(target, 1));
    view = Utils.findRequiredView(source, R.id.eraser, "field 'eraser' and method 'onClick'");
    target.eraser = view;
    eraserView = view;
    view.setOnClickListener(new BindingClickListener(target, 2));
    target.hideClickView = Utils.findRequiredView(source, R.id.hideClickView, "field 'hideClickView'");
    target.hideClickView2 = Utils.findRequiredView(source, R.id.hideClickView2, "field 'hideClickView2'");
    target.viewPager = Utils.castView(Utils.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'", ViewPager2.class);
    view = Utils.findRequiredView(source, R.id.color_indicator_left, "field 'colorIndicatorLeft' and method 'onClick'");
    target.colorIndicatorLeft = Utils.castView(view, R.id.color_indicator_left, "field 'colorIndicatorLeft'", ColorCircleView.class);
    colorIndicatorLeftView = view;
    view.setOnClickListener(new BindingClickListener(target, 3));
    view = Utils.findRequiredView(source, R.id.color_indicator_right, "field 'colorIndicatorRight' and method 'onClick'");
    target.colorIndicatorRight = Utils.castView(view, R.id.color_indicator_right, "field 'colorIndicatorRight'", ColorCircleView.class);
    colorIndicatorRightView = view;
    view.setOnClickListener(new BindingClickListener(target, 4));
    target.quickSelectContainer = Utils.castView(Utils.findRequiredView(source, R.id.quick_select, "field 'quickSelectContainer'"), R.id.quick_select, "field 'quickSelectContainer'", RecyclerView.class);
    target.colorSheet = Utils.findRequiredView(source, R.id.color_sheet, "field 'colorSheet'");
    target.saveHint = Utils.findRequiredView(source, R.id.save_hint, "field 'saveHint'");
    // R.id.tool has a click binding but no field; the activity finds it itself with findViewById
    // as toolImage.
    view = Utils.findRequiredView(source, R.id.tool, "method 'onClick'");
    toolView = view;
    view.setOnClickListener(new BindingClickListener(target, 5));
    view = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
    saveView = view;
    view.setOnClickListener(new BindingClickListener(target, 6));
  }

  @Override
  public final void unbind() {
    PixelArtActivity target = this.target;
    if (target == null) {
      // A second unbind throws instead of working on views already cleared.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.createBoardView = null;
    target.loadingIndicator = null;
    target.toolbar = null;
    target.tool = null;
    target.pen = null;
    target.bucket = null;
    target.eraser = null;
    target.hideClickView = null;
    target.hideClickView2 = null;
    target.viewPager = null;
    target.colorIndicatorLeft = null;
    target.colorIndicatorRight = null;
    target.quickSelectContainer = null;
    target.colorSheet = null;
    target.saveHint = null;

    // Listeners are removed so the views no longer reach the activity through
    // BindingClickListener.
    penView.setOnClickListener(null);
    penView = null;
    bucketView.setOnClickListener(null);
    bucketView = null;
    eraserView.setOnClickListener(null);
    eraserView = null;
    colorIndicatorLeftView.setOnClickListener(null);
    colorIndicatorLeftView = null;
    colorIndicatorRightView.setOnClickListener(null);
    colorIndicatorRightView = null;
    toolView.setOnClickListener(null);
    toolView = null;
    tool2View.setOnClickListener(null);
    tool2View = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
