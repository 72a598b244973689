/*
 * Binds CreationFragment's two required views, which throw if either is missing, and on unbind
 * clears both fields along with its own reference.
 */
package com.ixtafen.color;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.inapp.incolor.R;

/**
 * Binds CreationFragment's tab strip and its pager of AI works and tools.
 */
public class CreationFragment_ViewBinding implements Unbinder {
	public CreationFragment target;

	@UiThread
	public CreationFragment_ViewBinding(CreationFragment target, View source) {
		this.target = target;
		target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
		target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
	}

	@Override
	public void unbind() {
		// The target is read into a local first, so the fields can still be nulled after
		// this.target is cleared; a second unbind throws.
		CreationFragment target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;
		target.tabLayout = null;
		target.viewPager = null;
	}
}
