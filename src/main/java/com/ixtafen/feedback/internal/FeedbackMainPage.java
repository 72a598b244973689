package com.ixtafen.feedback.internal;

import submit.SubmitOption;

import app.ui2.LayoutProvider;
import app.ui2.ChoiceButtonClick;
import app.ui2.CustomSubmitLayout;
import app.ui2.FeedbackGlobals;
import app.ui2.FeedbackInfo;
import app.ui2.FeedbackMainController;
import ui.FeedbackPresenter;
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

import com.ixtafen.android.feedback.R$id;
import com.ixtafen.android.feedback.R$layout;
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
    // Created in the constructor, so getController never returns null, even before inflation or in
    // edit mode.
    controller = new FeedbackMainController(this);
  }

  @Override
  public int getLayoutId() {
    return R$layout.feedback_page_main;
  }

  @Override
  public final View getView() {
    return this;
  }

  public @NonNull FeedbackMainController getController() {
    return controller;
  }

  public @NonNull CustomSubmitLayout getCustomSubmitLayout() {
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

    View titleView = findViewById(R$id.feedback_title);
    Objects.requireNonNull(titleView, "View is null");
    title = (TextView) titleView;
    View indicatorView = findViewById(R$id.feedback_indicator);
    Objects.requireNonNull(indicatorView, "View is null");
    indicator = (FeedbackIndicator) indicatorView;
    // In edit mode only the title and indicator are bound; the scroll layouts stay null and their
    // getters throw.
    if (!isInEditMode()) {
      View customView = findViewById(R$id.feedback_custom_layout);
      Objects.requireNonNull(customView, "View is null");
      customSubmitLayout = new CustomSubmitLayout((NestedScrollView) customView, true, false);
      View selectView = findViewById(R$id.feedback_select_layout);
      Objects.requireNonNull(selectView, "View is null");
      selectLayout = new SelectLayout((NestedScrollView) selectView);

      // Bind the controller to the current presenter and the arguments stored for this page
      Reference presenterRef = (WeakReference) FeedbackGlobals.sharedState.presenterRef;
      FeedbackPresenter presenter;
      // The presenter is held weakly; an absent or cleared reference leaves controller.presenter
      // null and skips all binding below.
      if (presenterRef == null) {
        presenter = null;
      } else {
        presenter = (FeedbackPresenter) presenterRef.get();
      }
      controller.presenter = presenter;
      if (presenter == null) {
        return;
      }
      controller.session = presenter.session;
      // Args for this layout: [0] the FeedbackReason, [1] a Boolean that opens custom submit at
      // once, optional [2] a Boolean that hides the indicator and back button. A null array or
      // null reason stops here.
      Object[] args = (Object[]) presenter.pageArgs.get(R$layout.feedback_page_main);
      if (args == null || (controller.reason = (FeedbackReason) args[0]) == null) {
        return;
      }
      controller.locales = controller.presenter.locales;
      // A null args[1] throws NullPointerException on unboxing.
      boolean showCustomSubmit = (Boolean) args[1];
      FeedbackInfo info = (FeedbackInfo) controller.session.info;
      FeedbackReason reason = controller.reason;
      // The chosen reason's id and type are written to the session info before choices are built.
      info.reasonId = reason.id;
      info.reasonType = reason.type;
      FeedbackMainPage page = controller.page;
      SelectLayout select = page.getSelectLayout();
      // Old option and extra views are removed so a rebuild does not add duplicates.
      select.optionsLayout.removeAllViews();
      select.extraLayout.removeAllViews();
      if (controller.reason != null) {
        ArrayList choices = controller.choices;
        // Cleared so there is exactly one ChoiceButtonClick per scene of the current reason.
        choices.clear();
        LayoutInflater inflater = LayoutInflater.from(page.getContext());
        for (Scene scene : (ArrayList<Scene>) controller.reason.scenes) {
          choices.add(new ChoiceButtonClick(controller, scene, inflater));
        }
        select.confirmButton.setOnClickListener(controller);
        select.closeButton.setOnClickListener(controller);
        page.getCustomSubmitLayout().submitButton.setOnClickListener(controller);
        page.getCustomSubmitLayout().prevButton.setOnClickListener(controller);
        // The controller handles every click on the page, including each submit option container.
        for (SubmitOption option : page.getCustomSubmitLayout().options) {
          ((ViewGroup) option.container).setOnClickListener(controller);
        }
        controller.updateChoices();
        // Runs after updateChoices and after all listeners are set, so the custom view opens with
        // everything bound.
        if (showCustomSubmit) {
          controller.showCustomSubmit();
        }
      }
      // The length check lets two-element arg arrays skip this block; a null args[2] would throw
      // on unboxing.
      if (args.length > 2 && (Boolean) args[2]) {
        page.getIndicator().setVisibility(GONE);

        CustomSubmitLayout layout = page.getCustomSubmitLayout();
        View prevButton = layout.prevButton;
        // prevButton may be null; the divider is hidden only together with it.
        if (prevButton != null) {
          prevButton.setVisibility(GONE);
          layout.divider.setVisibility(GONE);
        }
      }
    }
  }
}
