/*
 * Builds touch areas that stretch each child's visible horizontal span to the layout's full height
 * and route touches there to that child, doing so once when the window first gains focus.
 */
package com.ixtafen.color.color;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.TouchDelegate;
import android.widget.RelativeLayout;

public class EaseTouchRelativeLayout extends RelativeLayout {

  @Override
  public void onWindowFocusChanged(boolean hasWindowFocus) {
    super.onWindowFocusChanged(hasWindowFocus);
    // Returns unless focus was gained with no delegate yet, so later focus changes keep the first
    // set of areas.
    if (!(hasWindowFocus && getTouchDelegate() == null)) {
      return;
    }
    Rect rect1 = new Rect();
    int[] location = new int[2];
    getLocationInWindow(location);
    TouchDelegateGroup group = new TouchDelegateGroup(this);
    for (int i = 0; i < getChildCount(); i ++) {
      getChildAt(i).getGlobalVisibleRect(rect1);
      // The visible rectangle comes back in root-view coordinates; subtracting this layout's
      // window position makes it local, the space TouchDelegate bounds use.
      rect1.offset(-location[0], -location[1]);
      rect1.top = 0;
      rect1.bottom = getHeight();
      group.addTouchDelegate(new TouchDelegate(new Rect(rect1), getChildAt(i)));
      com.ixtafen.util.LogUtils.debug("index :" + i + " " +rect1);
    }
    setTouchDelegate(group);
  }

  public EaseTouchRelativeLayout(Context context) {
    super(context);
  }

  public EaseTouchRelativeLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public EaseTouchRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
