/*
 * A BottomSheetDialog that, on creation, sizes its window to full width and to the screen height
 * in pixels minus a status bar height that getStatusBarHeight fixes at 0. In practice the window
 * spans the whole display height.
 */
package com.ixtafen.color.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * 弹出框
 */
public class FixedBottomSheetDialog extends BottomSheetDialog {
	public FixedBottomSheetDialog(@NonNull Context context, int theme) {
		super(context, theme);
	}

	/**
	 * 获取屏幕高度(px)
	 */
	private static int getScreenHeight(Activity activity) {
		DisplayMetrics outMetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		return outMetrics.heightPixels;
	}

	/**
	 * 状态栏高度(px)，固定按 0 计算
	 */
	private static int getStatusBarHeight(Context context) {
		return 0;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置弹出框高度
		Activity ownerActivity = getOwnerActivity();
		// Without an owner activity, the height comes from the context's resource display metrics
		// instead of the window manager's display.
		int screenHeight = ownerActivity != null ? getScreenHeight(ownerActivity) : getContext().getResources().getDisplayMetrics().heightPixels;
		int heightPixels = screenHeight - getStatusBarHeight(getContext());
		if (getWindow() != null){
			// A computed height of 0 falls back to MATCH_PARENT rather than a zero-height window.
			getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, heightPixels == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : heightPixels);
		}
	}
}
