package com.ixtafen.util;

import android.graphics.Rect;

/**
 * A single method, so it can be given as a lambda.
 */
public interface OnFillListener {
    /**
     * 填色回调
     * @param rect  当前填充区域的边界
     */
    void onFill(Rect rect);
}
