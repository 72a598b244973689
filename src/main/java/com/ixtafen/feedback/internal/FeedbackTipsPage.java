/*
 * Tips page that, once inflation finishes outside edit mode, requires four radio buttons, a text
 * input, a submit button and an animation view. A missing one throws IllegalArgumentException, and
 * a wrong type throws ClassCastException. Only the animation view is kept in a field. The page
 * shows the loading animation while the shared item list in FeedbackGlobals.sharedState is empty
 * and stops it otherwise. refresh does nothing.
 */
package com.ixtafen.feedback.internal;

import app.ui2.LayoutProvider;
import app.ui2.FeedbackGlobals;
import app.ui2.TouchHandler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.IdRes;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.ixtafen.android.feedback.R;
import com.ixtafen.feedback.view.FeedbackAnimView;

import java.util.ArrayList;

/** 反馈技巧页面视图 */
public class FeedbackTipsPage extends RelativeLayout implements LayoutProvider {

  /** 动画视图 */
  public FeedbackAnimView animView;

  public FeedbackTipsPage(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public int getLayoutId() {
    return R.layout.feedback_page_tips;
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
    // findViewById searches this page and its descendants, returning null if the id is absent.
    View view = findViewById(id);
    if (view == null) {
      throw new IllegalArgumentException("ID does not reference a View inside this View");
    }
    return view;
  }

  /** 刷新反馈页面，目前为空实现 */
  @Override
  public final void refresh() {}

  /** 视图初始化完成时调用 */
  @Override
  public final void onFinishInflate() {
    super.onFinishInflate();
    // In a layout preview no child is required and animView stays null.
    if (isInEditMode()) {
      return;
    }
    // 查找各子视图，缺失时抛出异常
    AppCompatRadioButton reason1 = (AppCompatRadioButton) requireView(R.id.feedback_reason_1);
    // Each cast throws ClassCastException if the view under that id is not the expected widget
    // type.
    AppCompatRadioButton reason2 = (AppCompatRadioButton) requireView(R.id.feedback_reason_2);
    AppCompatRadioButton reason3 = (AppCompatRadioButton) requireView(R.id.feedback_reason_3);
    AppCompatRadioButton reason4 = (AppCompatRadioButton) requireView(R.id.feedback_reason_4);

    animView = (FeedbackAnimView) requireView(R.id.feedback_tips_anim);
    EditText userInput = (EditText) requireView(R.id.feedback_tips_user_input);
    Button submitButton = (Button) requireView(R.id.feedback_submit);

    // Follows the same rule as the start page: animate while the shared list is empty, otherwise
    // stop.
    TouchHandler state = FeedbackGlobals.sharedState;
    if (state.items.isEmpty()) {
      animView.startLoading();
    } else {
      animView.stopLoading();
    }
  }
}
