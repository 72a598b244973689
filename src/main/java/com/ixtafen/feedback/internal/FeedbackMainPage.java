/*
 * Main feedback page; its controller is created in the constructor, before any child view exists.
 * When inflation finishes, the page caches its title and indicator. Outside edit mode it also
 * wraps the custom-submit and select scroll views, then binds the controller to the presenter held
 * weakly in FeedbackGlobals.sharedState. It reads this page's entry in the presenter's pageArgs to
 * get the selected reason, whether to open the submit view, and optionally whether to hide the
 * indicator and back button. It then records the reason in the shared FeedbackInfo, rebuilds one
 * choice per scene and sends every button click to the controller.
 */
package com.ixtafen.feedback.internal;


import app.ui2.LayoutProvider;
import app.ui2.ChoiceButtonClick;
import app.ui2.CustomSubmitLayout;
import app.ui2.FeedbackGlobals;
import app.ui2.FeedbackInfo;
import app.ui2.FeedbackMainController;
import app.ui2.FeedbackPresenter;
import app.ui2.FeedbackReason;
import app.ui2.Scene;
import app.ui2.SelectLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.ixtafen.android.feedback.R;
import com.ixtafen.feedback.view.FeedbackIndicator;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Main feedback page for displaying different feedback options and views
 */
public class FeedbackMainPage extends RelativeLayout implements LayoutProvider {

  /** Controller responsible for handling feedback actions */
  @NonNull public final FeedbackMainController controller;

  /** Layout for custom submission options */
  public CustomSubmitLayout customSubmitLayout;

  /** Indicator for current page state */
  public FeedbackIndicator indicator;

  /** Layout for selection-based feedback */
  public SelectLayout selectLayout;

  /** Title text view */
  public TextView title;

  /**
   * Constructor for FeedbackMainPage
   * @param context Application context
   * @param attrs Attribute set for view
   */
  public FeedbackMainPage(@NonNull Context context, AttributeSet attrs) {
    super(context, attrs);
    // The controller keeps this page, and onFinishInflate later reaches the layouts back through
    // controller.page, so the page must exist first.
    controller = new FeedbackMainController(this);
  }

  @Override
  public int getLayoutId() {
    return R.layout.feedback_page_main;
  }

  @Override
  public final View getView() {
    return this;
  }

  public @NonNull FeedbackMainController getController() {
    return controller;
  }

  public @NonNull CustomSubmitLayout getCustomSubmitLayout() {
    // In edit mode customSubmitLayout and selectLayout are never set, so these two getters throw
    // there as well.
    return Objects.requireNonNull(customSubmitLayout, "Call must be after onFinishInflate.");
  }

  public @NonNull FeedbackIndicator getIndicator() {
    return Objects.requireNonNull(indicator, "Call must be after onFinishInflate.");
  }

  public @NonNull SelectLayout getSelectLayout() {
    return Objects.requireNonNull(selectLayout, "Call must be after onFinishInflate.");
  }

  public @NonNull TextView getTitle() {
    return Objects.requireNonNull(title, "Call must be after onFinishInflate.");
  }

  @Override
  public final void refresh() {}

  @Override
  public final void onFinishInflate() {
    super.onFinishInflate();

    View titleView = findViewById(R.id.feedback_title);
    Objects.requireNonNull(titleView, "View is null");
    title = (TextView) titleView;
    View indicatorView = findViewById(R.id.feedback_indicator);
    Objects.requireNonNull(indicatorView, "View is null");
    indicator = (FeedbackIndicator) indicatorView;
    // In a layout preview only the title and indicator are looked up; the wrappers and all
    // presenter binding are skipped.
    if (!isInEditMode()) {
      View customView = findViewById(R.id.feedback_custom_layout);
      Objects.requireNonNull(customView, "View is null");
      customSubmitLayout = new CustomSubmitLayout((NestedScrollView) customView, true, false);
      View selectView = findViewById(R.id.feedback_select_layout);
      Objects.requireNonNull(selectView, "View is null");
      selectLayout = new SelectLayout((NestedScrollView) selectView);

      // Bind the controller to the current presenter and the arguments stored for this page
      Reference presenterRef = (WeakReference) FeedbackGlobals.sharedState.presenterRef;
      FeedbackPresenter presenter;
      // The reference is weak, so a missing reference and a presenter that has been collected both
      // leave presenter null.
      if (presenterRef == null) {
        presenter = null;
      } else {
        presenter = (FeedbackPresenter) presenterRef.get();
      }
      // navigator is assigned even when it is null; in that case nothing else is bound and no
      // click listeners are attached.
      controller.navigator = presenter;
      if (presenter == null) {
        return;
      }
      controller.dataHolder = presenter.feedbackLoader;
      // The args are keyed by this page's layout id and are read as [FeedbackReason, Boolean
      // show-submit, optional Boolean hide-navigation].
      Object[] args = (Object[]) presenter.pageArgs.get(R.layout.feedback_page_main);
      // The assignment stores args[0] on the controller. When there is no entry, or the reason is
      // null, binding stops here and args[2] is never checked.
      if (args == null || (controller.selectedReason = (FeedbackReason) args[0]) == null) {
        return;
      }
      controller.locales = controller.navigator.locales;
      boolean showCustomSubmit = (Boolean) args[1];
      FeedbackInfo info = controller.dataHolder.info;
      FeedbackReason reason = controller.selectedReason;
      // The reason's id and selectable flag are written into the loader's shared info before any
      // scene or subtype is chosen.
      info.selection = reason.id;
      info.terminal = reason.selectable;
      FeedbackMainPage page = controller.page;
      SelectLayout select = page.getSelectLayout();
      // Rows from any earlier binding are removed so that the rebuilt choices are not added after
      // them.
      select.sceneList.removeAllViews();
      select.subtypeList.removeAllViews();
      if (controller.selectedReason != null) {
        ArrayList choices = controller.subtypeItems;
        // The reused list is cleared, then filled with one ChoiceButtonClick per scene, in the
        // reason's scene order.
        choices.clear();
        LayoutInflater inflater = LayoutInflater.from(page.getContext());
        for (Scene scene : (ArrayList<Scene>) controller.selectedReason.scenes) {
          choices.add(new ChoiceButtonClick(controller, scene, inflater));
        }
        // The controller is the one OnClickListener for the scene, subtype, submit and prev
        // buttons and for the shot cards.
        select.sceneButton.setOnClickListener(controller);
        select.subtypeButton.setOnClickListener(controller);
        page.getCustomSubmitLayout().submitButton.setOnClickListener(controller);
        page.getCustomSubmitLayout().prevButton.setOnClickListener(controller);
        // Each shot card's primary view, cast to ViewGroup, sends its clicks to the controller
        // too.
        for (app.ads.results.BidTokenCache option : page.getCustomSubmitLayout().shotCards) {
          ((ViewGroup) option.primary).setOnClickListener(controller);
        }
        controller.updateChoices();
        // When args[1] is true the page opens straight on the submit view, after the choices have
        // been filled.
        if (showCustomSubmit) {
          controller.showSubmitPage();
        }
      }
      // The length check makes args[2] optional. For example, {reason, false} keeps the indicator,
      // while {reason, false, true} hides the indicator, the prev button and the divider.
      if (args.length > 2 && (Boolean) args[2]) {
        page.getIndicator().setVisibility(GONE);

        CustomSubmitLayout layout = page.getCustomSubmitLayout();
        View prevButton = layout.prevButton;
        // The divider is hidden only together with an existing prev button.
        if (prevButton != null) {
          prevButton.setVisibility(GONE);
          layout.divider.setVisibility(GONE);
        }
      }
    }
  }

  /**
   * Same id as getLayoutId returns; it is also the key this page uses in pageArgs.
   */
  public static final int LAYOUT = R.layout.feedback_page_main;
}
