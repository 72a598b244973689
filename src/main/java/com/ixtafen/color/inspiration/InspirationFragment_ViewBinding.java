/*
 * Wires InspirationFragment's tab strip and pager from the inflated view when constructed, and
 * clears them on unbind, after which the fragment must not use them.
 */
package com.ixtafen.color.inspiration;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.inapp.incolor.R;

/**
 * Binds InspirationFragment's tab strip and feed pager.
 */
public class InspirationFragment_ViewBinding implements Unbinder {
	public InspirationFragment target;

	@UiThread
	public InspirationFragment_ViewBinding(InspirationFragment target, View source) {
		this.target = target;
		// Both lookups are required: a missing id or a view of another class fails here, at bind
		// time.
		target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
		target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
	}

	@Override
	public void unbind() {
		InspirationFragment target = this.target;
		// Unbind may run once; a second call finds target already null and throws.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;
		target.tabLayout = null;
		target.viewPager = null;
	}
}
