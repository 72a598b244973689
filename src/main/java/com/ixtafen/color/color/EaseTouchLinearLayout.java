/*
 * Gives each child an equal strip of the layout as its touch area, split along the orientation, so
 * a touch in a strip is routed through a TouchDelegate to that child whatever the child's own
 * size; strips are rebuilt on every size change.
 */
package com.ixtafen.color.color;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.TouchDelegate;
import android.widget.LinearLayout;

public class EaseTouchLinearLayout extends LinearLayout {
  public EaseTouchLinearLayout(Context context) {
    super(context);
  }

  @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    TouchDelegateGroup group = new TouchDelegateGroup(this);
    if (getOrientation() == VERTICAL) {
      // For h 300 and three children the strips are 0-100, 100-200 and 200-300; a remainder from
      // the integer division leaves the last pixels in no strip.
      int cellH = h / getChildCount();
      Rect rect1 = new Rect(0, 0, w, cellH);
      for (int i = 0; i < getChildCount(); i ++) {
        if (i > 0) {
          rect1.offset(0, cellH);
        }
        // A copy is passed because rect1 keeps moving for the next child.
        group.addTouchDelegate(new TouchDelegate(new Rect(rect1), getChildAt(i)));
      }
    }else {
      int cellH = w / getChildCount();
      Rect rect1 = new Rect(0, 0, cellH, h);
      for (int i = 0; i < getChildCount(); i ++) {
        if (i > 0) {
          rect1.offset(cellH, 0);
        }
        group.addTouchDelegate(new TouchDelegate(new Rect(rect1), getChildAt(i)));
      }
    }
    setTouchDelegate(group);
  }

  public EaseTouchLinearLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
