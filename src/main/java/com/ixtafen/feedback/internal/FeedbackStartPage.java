/*
 * Final start page that shows up to four feedback reason buttons, filled from the shared item list
 * in FeedbackGlobals.sharedState. When inflation finishes it collects the four buttons and the
 * animation view, sets the loading animation from whether the list is empty, and fills the
 * buttons. refresh fills them again. Each filled button gets text localized through
 * BitmapUtils.localize and a ClickDispatcher that carries the reason and the presenter. The
 * presenter comes from a weak reference; if it is gone, the buttons are left as they are.
 */
package com.ixtafen.feedback.internal;

import app.callbacks.ClickDispatcher;

import app.ui2.LayoutProvider;
import app.ui2.FeedbackGlobals;
import app.ui2.FeedbackPresenter;
import app.ui2.FeedbackReason;
import app.ui2.TouchHandler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

import com.ixtafen.android.feedback.R;
import com.ixtafen.feedback.view.FeedbackAnimView;

import firebase.timestamp.BitmapUtils;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/** 反馈初始开始页面视图 */
public final class FeedbackStartPage extends RelativeLayout implements LayoutProvider {

  /** 动画视图 */
  public FeedbackAnimView animView;

  /** 反馈原因按钮数组 */
  public Button[] reasonButtons;

  public FeedbackStartPage(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public int getLayoutId() {
    return R.layout.feedback_page_start;
  }

  @Override
  public final View getView() {
    return this;
  }

  /**
   * 按 ID 获取视图
   *
   * @param id 视图的 ID
   * @return 根据 ID 找到的视图
   * @throws IllegalArgumentException 如果找不到对应 ID 的视图
   */
  public final View requireView(@IdRes int id) {
    View view = findViewById(id);
    if (view == null) {
      // A missing id fails fast here with IllegalArgumentException rather than a later
      // NullPointerException.
      throw new IllegalArgumentException("ID does not reference a View inside this View");
    }
    return view;
  }

  /** 刷新反馈页面，更新原因按钮 */
  @Override
  public final void refresh() {
    updateReasons();
  }

  /** 更新反馈原因按钮的显示 */
  public final void updateReasons() {
    TouchHandler state = FeedbackGlobals.sharedState;
    Reference presenterRef = (WeakReference) state.presenterRef;
    FeedbackPresenter context;
    if (presenterRef == null) {
      context = null;
    } else {
      context = (FeedbackPresenter) presenterRef.get();
    }
    // With no live presenter there are no locales and no click target, so the buttons keep their
    // previous state.
    if (context == null) {
      return;
    }
    ArrayList reasons = state.items;

    int i = 0;
    for (FeedbackReason reason : (ArrayList<FeedbackReason>) reasons) {
      // The loop stops at four, so i stays within reasonButtons. With six reasons, buttons 0 to 3
      // are filled and reasons 5 and 6 are ignored; with two reasons, only buttons 0 and 1 are
      // touched.
      Button button = reasonButtons[i];
      // Only buttons that receive a reason are made visible; the others keep their layout
      // visibility.
      button.setVisibility(VISIBLE);
      button.setText(BitmapUtils.localize(context.locales, reason.descriptions));
      // Each pass sets a new dispatcher, which replaces the button's earlier listener.
      button.setOnClickListener(new ClickDispatcher(9, reason, context));

      if (++i >= 4) {
        break;
      }
    }

    // This method only stops the animation once items exist; it never starts it.
    if (!reasons.isEmpty()) {
      animView.stopLoading();
    }
  }

  /** 视图初始化完成时调用 */
  @Override
  public final void onFinishInflate() {
    super.onFinishInflate();
    // In edit mode reasonButtons and animView stay null and updateReasons is not called.
    if (isInEditMode()) {
      return;
    }
    reasonButtons =
        new Button[] {
          (Button) requireView(R.id.feedback_reason_1),
          (Button) requireView(R.id.feedback_reason_2),
          (Button) requireView(R.id.feedback_reason_3),
          (Button) requireView(R.id.feedback_reason_4)
        };

    animView = (FeedbackAnimView) requireView(R.id.feedback_start_anim);

    TouchHandler state = FeedbackGlobals.sharedState;
    // The loading state is set before updateReasons, which stops the animation again whenever
    // items are present.
    if (state.items.isEmpty()) {
      animView.startLoading();
    } else {
      animView.stopLoading();
    }
    updateReasons();
  }

  /**
   * Same id that getLayoutId returns.
   */
  public static final int LAYOUT = R.layout.feedback_page_start;
}
