package com.ixtafen.color.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * This layout still takes its own selected state, but its children never receive it.
 */
public class NoPropagateRelativeLayout extends RelativeLayout {
    public NoPropagateRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }
    @Override
    public void dispatchSetSelected(boolean selected) {
        // don't dispatch setSelected to children,
        // so the children don't react to their parent's selection state
    }

}
