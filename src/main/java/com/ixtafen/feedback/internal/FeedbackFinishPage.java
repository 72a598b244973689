/*
 * Final feedback page that reports its own layout id and returns itself as the view through
 * LayoutProvider. When inflation finishes it finds the finish button and the animation view and
 * caches them in fields. Its getters read those fields, so they only work after onFinishInflate
 * has run. refresh has nothing to update.
 */
package com.ixtafen.feedback.internal;

import app.ui2.LayoutProvider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.ixtafen.android.feedback.R;
import com.ixtafen.feedback.view.FeedbackAnimView;

import java.util.Objects;

/**
 * 反馈结束页面
 */
public class FeedbackFinishPage extends RelativeLayout implements LayoutProvider {

  public FeedbackAnimView animView;
  public Button finishButton;

  public FeedbackFinishPage(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public int getLayoutId() {
    return R.layout.feedback_page_finish;
  }

  @Override
  public final View getView() {
    return this;
  }

  @NonNull
  public FeedbackAnimView getAnimView() {
    // requireNonNull throws a NullPointerException with this message if the field is read before
    // onFinishInflate has set it.
    return Objects.requireNonNull(animView, "Call must be after onFinishInflate.");
  }

  @NonNull
  public Button getFinishButton() {
    return Objects.requireNonNull(finishButton, "Call must be after onFinishInflate.");
  }

  @Override
  public final void refresh() {}

  @Override
  public final void onFinishInflate() {
    super.onFinishInflate();
    // A missing id makes requireNonNull throw "View is null" instead of storing null, and a view
    // of another type makes the cast throw ClassCastException.
    View buttonView = findViewById(R.id.feedback_finish_button);
    Objects.requireNonNull(buttonView, "View is null");
    finishButton = (Button) buttonView;
    View animationView = findViewById(R.id.feedback_finish_anim);
    Objects.requireNonNull(animationView, "View is null");
    animView = (FeedbackAnimView) animationView;
  }

  /**
   * Same id that getLayoutId returns, available without an instance.
   */
  public static final int LAYOUT = R.layout.feedback_page_finish;
}
