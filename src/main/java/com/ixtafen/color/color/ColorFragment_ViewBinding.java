/*
 * Binds a ColorFragment's view fields to views found under one root view, sends clicks from up to
 * eleven of those views to the fragment's single onClick(View), and undoes both steps in unbind.
 * The constructor looks up each view by resource id and casts it where the field needs a specific
 * type. It also keeps each clickable view in a field of its own, so unbind can later remove that
 * view's listener. Required views must exist under the root, while back, done, help, undo and redo
 * are wired only when the layout has them. unbind may run once; after it, every bound field on the
 * fragment is null.
 */
package com.ixtafen.color.color;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtafen.color.R;
import com.ixtafen.color.widget.ColorCircleView;
import com.ixtafen.color.widget.MaskView;
import com.ixtafen.paintboard.PaintBoard;

public class ColorFragment_ViewBinding implements Unbinder {
  /**
   * The fragment receiving the views; unbind sets it to null, and a null value means the bindings
   * were already cleared, which makes a second unbind throw.
   */
  private ColorFragment target;

  /**
   * Each of these View fields holds the exact view that got a click listener, so unbind can detach
   * it even after the fragment's own fields are cleared.
   */
  private View indicatorLeftView;

  private View indicatorRightView;

  private View userIndicatorLeftView;

  private View userIndicatorRightView;

  private View colorStartView;

  private View colorEndView;

  /**
   * The five optional views from here down have no matching field on the fragment, so this is the
   * only reference to them; each stays null if its id is missing from the layout.
   */
  private View backView;

  private View doneView;

  private View helpView;

  private View undoView;

  private View redoView;

  /**
   * Every lookup searches only inside source, so it must be the inflated root that contains all
   * the ids below; a missing required id or a view of the wrong type throws here and stops binding
   * at that point.
   */
  public ColorFragment_ViewBinding(final ColorFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType finds and casts in one call; the quoted text names the fragment field
    // in the exception message, so a failure points at the field rather than only the id.
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
    target.colorViewPager = Utils.findRequiredViewAsType(source, R.id.colorViewPager, "field 'colorViewPager'", ViewPager.class);
    target.userColorViewPager = Utils.findRequiredViewAsType(source, R.id.userColorViewPager, "field 'userColorViewPager'", ViewPager.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.colorWheel = Utils.findRequiredViewAsType(source, R.id.colorWheel, "field 'colorWheel'", ImageView.class);
    // Scratch variable reused for every clickable view, since each one needs both the untyped View
    // for its listener and a cast copy for the fragment.
    View view;
    // Find and cast are split for clickable views so the uncast View can be saved in
    // indicatorLeftView for listener removal in unbind.
    view = Utils.findRequiredView(source, R.id.indicator_left, "field 'indicatorLeft'");
    target.indicatorLeft = Utils.castView(view, R.id.indicator_left, "field 'indicatorLeft'", ImageView.class);
    indicatorLeftView = view;
    // The debouncing listener lets only the first of a burst of rapid clicks reach doClick; all
    // clickable views forward to the same target.onClick, which has to tell them apart by the view
    // it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.indicator_right, "field 'indicatorRight'");
    target.indicatorRight = Utils.castView(view, R.id.indicator_right, "field 'indicatorRight'", ImageView.class);
    indicatorRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_indicator_left, "field 'userIndicatorLeft'");
    target.userIndicatorLeft = Utils.castView(view, R.id.user_indicator_left, "field 'userIndicatorLeft'", ColorCircleView.class);
    userIndicatorLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_indicator_right, "field 'userIndicatorRight'");
    target.userIndicatorRight = Utils.castView(view, R.id.user_indicator_right, "field 'userIndicatorRight'", ColorCircleView.class);
    userIndicatorRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.colorRecyclerView = Utils.findRequiredViewAsType(source, R.id.colorRecyclerView, "field 'colorRecyclerView'", RecyclerView.class);
    target.gradientRadioGroup = Utils.findRequiredViewAsType(source, R.id.gradientRadioGroup, "field 'gradientRadioGroup'", RadioGroup.class);
    target.brushContainer = Utils.findRequiredViewAsType(source, R.id.brushContainer, "field 'brushContainer'", ViewGroup.class);
    target.paintBoard = Utils.findRequiredViewAsType(source, R.id.paintBoard, "field 'paintBoard'", PaintBoard.class);
    target.tintView = Utils.findRequiredViewAsType(source, R.id.tintView, "field 'tintView'", TintView.class);
    // These containers are bound as plain View, with no cast, so any view type under these ids is
    // accepted.
    target.brushAdjustContainer = Utils.findRequiredView(source, R.id.brush_adjust_container, "field 'brushAdjustContainer'");
    target.brushControlContainer = Utils.findRequiredView(source, R.id.brush_control_container, "field 'brushControlContainer'");
    target.loadingIndicator = Utils.findRequiredView(source, R.id.loadingIndicator, "field 'loadingIndicator'");
    target.fillWorkBench = Utils.findRequiredViewAsType(source, R.id.workbench_fill, "field 'fillWorkBench'", ViewGroup.class);
    target.brush = Utils.findRequiredViewAsType(source, R.id.brush, "field 'brush'", RadioButton.class);
    target.fill = Utils.findRequiredViewAsType(source, R.id.fill, "field 'fill'", RadioButton.class);
    // colorStart and colorEnd are clickable ColorCircleViews bound the same way as the indicators,
    // with both the cast field and the raw view kept.
    view = Utils.findRequiredView(source, R.id.colorStart, "field 'colorStart'");
    target.colorStart = Utils.castView(view, R.id.colorStart, "field 'colorStart'", ColorCircleView.class);
    colorStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.colorEnd, "field 'colorEnd'");
    target.colorEnd = Utils.castView(view, R.id.colorEnd, "field 'colorEnd'", ColorCircleView.class);
    colorEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.colorPairContainer = Utils.findRequiredView(source, R.id.colorPairContainer, "field 'colorPairContainer'");
    target.errorView = Utils.findRequiredView(source, R.id.error, "field 'errorView'");
    target.gestureDrag = Utils.findRequiredViewAsType(source, R.id.gesture_drag, "field 'gestureDrag'", ImageView.class);
    target.gestureSweep = Utils.findRequiredView(source, R.id.gesture_sweep, "field 'gestureSweep'");
    target.gestureAnchor = Utils.findRequiredView(source, R.id.anchor, "field 'gestureAnchor'");
    target.maskView = Utils.findRequiredViewAsType(source, R.id.maskView, "field 'maskView'", MaskView.class);
    target.helpText = Utils.findRequiredViewAsType(source, R.id.help_text, "field 'helpText'", TextView.class);
    target.workbenchContainer = Utils.findRequiredView(source, R.id.workbenchContainer, "field 'workbenchContainer'");
    target.colorBadge = Utils.findRequiredViewAsType(source, R.id.color_badge, "field 'colorBadge'", TextView.class);
    target.brushSize = Utils.findRequiredViewAsType(source, R.id.size, "field 'brushSize'", SeekBar.class);
    target.brushOpacity = Utils.findRequiredViewAsType(source, R.id.opacity, "field 'brushOpacity'", SeekBar.class);
    target.areaControl = Utils.findRequiredViewAsType(source, R.id.areaControl, "field 'areaControl'", CheckBox.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // findViewById returns null when the id is absent, so unlike the required lookups above, a
    // layout without back, done, help, undo or redo still binds, just without that listener.
    view = source.findViewById(R.id.back);
    if (view != null) {
      backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    }
    view = source.findViewById(R.id.done);
    if (view != null) {
      doneView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    }
    view = source.findViewById(R.id.help);
    if (view != null) {
      helpView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    }
    view = source.findViewById(R.id.undo);
    if (view != null) {
      undoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    }
    view = source.findViewById(R.id.redo);
    if (view != null) {
      redoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    }
    // listOf keeps argument order, so gradientBlocks index 0 is block1 and index 8 is block9;
    // every entry is a required view, so the list always holds nine views.
    target.gradientBlocks = Utils.listOf(
        Utils.findRequiredView(source, R.id.block1, "field 'gradientBlocks'"), 
        Utils.findRequiredView(source, R.id.block2, "field 'gradientBlocks'"), 
        Utils.findRequiredView(source, R.id.block3, "field 'gradientBlocks'"), 
        Utils.findRequiredView(source, R.id.block4, "field 'gradientBlocks'"), 
        Utils.findRequiredView(source, R.id.block5, "field 'gradientBlocks'"), 
        Utils.findRequiredView(source, R.id.block6, "field 'gradientBlocks'"), 
        Utils.findRequiredView(source, R.id.block7, "field 'gradientBlocks'"), 
        Utils.findRequiredView(source, R.id.block8, "field 'gradientBlocks'"), 
        Utils.findRequiredView(source, R.id.block9, "field 'gradientBlocks'"));
    // Order sets the meaning of each index: 0 is fillColor, 1 linear, 2 radial and 3 reverse
    // radial, so code that indexes fills depends on this order.
    target.fills = Utils.listOf(
        Utils.findRequiredView(source, R.id.fillColor, "field 'fills'"), 
        Utils.findRequiredView(source, R.id.gradientLinear, "field 'fills'"), 
        Utils.findRequiredView(source, R.id.gradientRadial, "field 'fills'"), 
        Utils.findRequiredView(source, R.id.gradientRadialReverse, "field 'fills'"));
    // The list order is not the id order: index 0 is water2 while index 5 is water, and scraper is
    // last at index 7.
    target.brushes = Utils.listOf(
        Utils.findRequiredView(source, R.id.water2, "field 'brushes'"), 
        Utils.findRequiredView(source, R.id.fluo, "field 'brushes'"), 
        Utils.findRequiredView(source, R.id.pencil, "field 'brushes'"), 
        Utils.findRequiredView(source, R.id.crayon, "field 'brushes'"), 
        Utils.findRequiredView(source, R.id.mark, "field 'brushes'"), 
        Utils.findRequiredView(source, R.id.water, "field 'brushes'"), 
        Utils.findRequiredView(source, R.id.spray, "field 'brushes'"), 
        Utils.findRequiredView(source, R.id.scraper, "field 'brushes'"));
    // The five marks skip ids, so a list index does not match the id suffix; for example, index 3
    // is vip_mark10 and index 4 is vip_mark11.
    target.vipMarks = Utils.listOf(
        Utils.findRequiredView(source, R.id.vip_mark3, "field 'vipMarks'"), 
        Utils.findRequiredView(source, R.id.vip_mark4, "field 'vipMarks'"), 
        Utils.findRequiredView(source, R.id.vip_mark5, "field 'vipMarks'"), 
        Utils.findRequiredView(source, R.id.vip_mark10, "field 'vipMarks'"), 
        Utils.findRequiredView(source, R.id.vip_mark11, "field 'vipMarks'"));
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled before any clearing, so a repeated call finds null
    // and throws instead of clearing twice.
    ColorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields drops its references to the view tree; any fragment code that
    // reads these fields after unbind gets null.
    target.viewAnimator = null;
    target.colorViewPager = null;
    target.userColorViewPager = null;
    target.radioGroup = null;
    target.colorWheel = null;
    target.indicatorLeft = null;
    target.indicatorRight = null;
    target.userIndicatorLeft = null;
    target.userIndicatorRight = null;
    target.colorRecyclerView = null;
    target.gradientRadioGroup = null;
    target.brushContainer = null;
    target.paintBoard = null;
    target.tintView = null;
    target.brushAdjustContainer = null;
    target.brushControlContainer = null;
    target.loadingIndicator = null;
    target.fillWorkBench = null;
    target.brush = null;
    target.fill = null;
    target.colorStart = null;
    target.colorEnd = null;
    target.colorPairContainer = null;
    target.errorView = null;
    target.gestureDrag = null;
    target.gestureSweep = null;
    target.gestureAnchor = null;
    target.maskView = null;
    target.helpText = null;
    target.workbenchContainer = null;
    target.colorBadge = null;
    target.brushSize = null;
    target.brushOpacity = null;
    target.areaControl = null;
    target.toolbar = null;
    target.gradientBlocks = null;
    target.fills = null;
    target.brushes = null;
    target.vipMarks = null;

    // These six views were always set by the constructor, since their lookups are required, so no
    // null check is needed; removing the listener also drops the listener's reference to the
    // fragment.
    indicatorLeftView.setOnClickListener(null);
    indicatorLeftView = null;
    indicatorRightView.setOnClickListener(null);
    indicatorRightView = null;
    userIndicatorLeftView.setOnClickListener(null);
    userIndicatorLeftView = null;
    userIndicatorRightView.setOnClickListener(null);
    userIndicatorRightView = null;
    colorStartView.setOnClickListener(null);
    colorStartView = null;
    colorEndView.setOnClickListener(null);
    colorEndView = null;
    // The optional views may never have been bound, so each is null-checked before its listener is
    // removed.
    if (backView != null) {
      backView.setOnClickListener(null);
      backView = null;
    }
    if (doneView != null) {
      doneView.setOnClickListener(null);
      doneView = null;
    }
    if (helpView != null) {
      helpView.setOnClickListener(null);
      helpView = null;
    }
    if (undoView != null) {
      undoView.setOnClickListener(null);
      undoView = null;
    }
    if (redoView != null) {
      redoView.setOnClickListener(null);
      redoView = null;
    }
  }
}
