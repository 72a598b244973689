/*
 * Shows one ContextMenu at a time over the activity content, anchored to a list item.
 * showContextMenuFromView adds a full-screen click catcher and then the menu to
 * android.R.id.content, positions the menu at its first pre-draw and scales it in. A tap on the
 * catcher, a scroll passed to onScrolled, or a toggle on the same position scales it out and
 * removes the catcher. The shared instance holds the state: contextMenuView is set while a menu
 * exists and cleared on detach, and two flags keep a show or a dismiss from starting twice.
 */
package com.ixtafen.color.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.recyclerview.widget.RecyclerView;

import java.util.EnumSet;

@SuppressWarnings("unused")
public class ContextMenuManager extends RecyclerView.OnScrollListener implements View.OnAttachStateChangeListener {

	private static ContextMenuManager instance;

	public ContextMenu contextMenuView;
	public View interceptView;

	/**
	 * True from the start of a show until its scale-in ends, and further show requests are ignored
	 * meanwhile; this differs from isContextMenuShowing(), which checks contextMenuView.
	 */
	public boolean isContextMenuShowing;
	public boolean isContextMenuDismissing;
	public boolean showUpSide;
	public float pivotXPercent;
	/**
	 * Starts at 0 and changes only when a menu is actually shown; toggle calls compare against it
	 * to choose between switching items and toggling.
	 */
	private int lastItemPosition;

	private ContextMenuManager() {
	}

	public static ContextMenuManager getInstance() {
		if(instance == null) {
			instance = new ContextMenuManager();
		}

		return instance;
	}

	private void performDismissAnimation() {
		final ContextMenu menu = contextMenuView;
		contextMenuView.setPivotX(contextMenuView.getWidth() * pivotXPercent);
		contextMenuView.setPivotY(showUpSide ? contextMenuView.getHeight() : 0);

		contextMenuView.animate()
				.scaleX(0.1f)
				.scaleY(0.1f)
				.setDuration(150L)
				.setInterpolator(new FastOutLinearInInterpolator())
				.setStartDelay(100L)
				.setListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						// A menu opened for another item since this animation started is left alone.
						if (contextMenuView != null && contextMenuView != menu) {
							return;
						}
						if (contextMenuView != null) {
							contextMenuView.dismiss();
						}
						if (interceptView != null) {
							((ViewGroup) interceptView.getParent()).removeView(interceptView);
							interceptView = null;
						}
						isContextMenuDismissing = false;
					}
				});
	}

	public void hideContextMenu() {
		// The dismissing flag makes repeated calls, such as one per scroll event, start only one
		// scale-out.
		if (!isContextMenuDismissing && contextMenuView != null) {
			isContextMenuDismissing = true;
			performDismissAnimation();
		}
	}

	public boolean isContextMenuShowing() {
		return contextMenuView != null;
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		if (contextMenuView != null) {
			hideContextMenu();

			// keep the menu moving with the scrolled list while it fades out
			final float newTransY = contextMenuView.getTranslationY() - dy;
			contextMenuView.setTranslationY(newTransY);
		}
	}


	@Override
	public void onViewAttachedToWindow(View v) {
	}

	@Override
	public void onViewDetachedFromWindow(View v) {
		// Clearing the reference here makes isContextMenuShowing() false and lets a toggle on the
		// same position show a new menu.
		contextMenuView = null;
	}

	public void performShowAnimation() {
		contextMenuView.setPivotX(contextMenuView.getWidth() * pivotXPercent);
		contextMenuView.setPivotY(showUpSide ? contextMenuView.getHeight() : 0);
		contextMenuView.setScaleX(0.1f);
		contextMenuView.setScaleY(0.1f);

		contextMenuView.animate()
				.scaleX(1f)
				.scaleY(1f)
				.setDuration(150L)
				.setInterpolator(new LinearOutSlowInInterpolator())
				.setListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						isContextMenuShowing = false;
					}
				});
	}

	public void setupContextMenuInitialPosition(View anchorView) {
		final int[] location = new int[2];
		anchorView.getLocationOnScreen(location);

		DisplayMetrics displayMetrics = anchorView.getResources().getDisplayMetrics();
		// density is truncated to an int, so 2.75 gives a 2px nudge.
		int dp = (int) displayMetrics.density;

		// Aligns the menu's right edge with the anchor's right edge, clamped at the left of the
		// screen: an anchor at x 900 with width 100 and a 300px menu gives max(0, 900 - 300 + 100)
		// = 700, and pivotXPercent then becomes 900 / 1000 = 0.9.
		int translateX = Math.max(0, location[0] - contextMenuView.getWidth() + anchorView.getWidth());
		contextMenuView.setTranslationX(translateX);
		pivotXPercent = location[0] / (float) (translateX + contextMenuView.getWidth());
		// The menu opens upward when the space from the anchor's top to the screen bottom is
		// smaller than the menu, for example 2000 - 1800 = 200 < 400, and it then sits just above
		// the anchor.
		showUpSide = displayMetrics.heightPixels - location[1] < contextMenuView.getHeight();

		if (showUpSide) {
			contextMenuView.setTranslationY(location[1] - contextMenuView.getHeight() + dp);
		} else {
			contextMenuView.setTranslationY(location[1] + anchorView.getHeight() * 0.5f + dp);
		}
	}

	public void showContextMenuFromView(EnumSet<ContextMenu.MenuAction> menuItems, final View anchorView, int position, ContextMenu.OnMenuItemClickListener listener) {
		if (!isContextMenuShowing) {
			lastItemPosition = position;
			isContextMenuShowing = true;

			final ContextMenu contextMenu = new ContextMenu(anchorView.getContext());
			contextMenuView = contextMenu;
			contextMenuView.bindToItem(position);
			contextMenuView.addOnAttachStateChangeListener(this);

			contextMenu.setOnMenuItemClickListener(listener);
			contextMenuView.activeMenu(menuItems);
			final ViewGroup root = (ViewGroup) anchorView.getRootView().findViewById(android.R.id.content);
			interceptView = new View(anchorView.getContext());
			interceptView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					hideContextMenu();
				}
			});
			// The catcher is added first so that the menu, added after it, lies on top and
			// receives its own touches.
			root.addView(interceptView);
			root.addView(contextMenuView);
			contextMenu.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
				@Override
				public boolean onPreDraw() {
					// Positioning needs the menu's measured size, which is known at this pre-draw.
					// The listener removes itself so it runs only once, and returning false skips
					// this frame so the menu is never drawn unpositioned.
					contextMenu.getViewTreeObserver().removeOnPreDrawListener(this);
					setupContextMenuInitialPosition(anchorView);
					performShowAnimation();
					return false;
				}
			});
		}
	}

	public void toggleContextMenuFromView(View anchorView, int position, ContextMenu.OnMenuItemClickListener listener) {
		toggleContextMenuFromView(EnumSet.of(ContextMenu.MenuAction.NEW, ContextMenu.MenuAction.SHARE), anchorView, position, listener);
	}

	public void toggleContextMenuFromView(EnumSet<ContextMenu.MenuAction> menuItems, View anchorView, int position, ContextMenu.OnMenuItemClickListener listener) {
		// Another item's menu is removed at once without animation, and the dismissing flag is
		// reset before the new menu is shown. If a scale-in is still running,
		// showContextMenuFromView returns without showing anything.
		if (lastItemPosition != position) {
			if (contextMenuView != null) {
				contextMenuView.dismiss();
			}
			if (interceptView != null) {
				((ViewGroup) interceptView.getParent()).removeView(interceptView);
				interceptView = null;
			}
			isContextMenuDismissing = false;
			showContextMenuFromView(menuItems, anchorView,  position, listener);
		} else {
			if (contextMenuView == null) {
				showContextMenuFromView(menuItems, anchorView,  position, listener);
			} else {
				hideContextMenu();
			}
		}
	}
}
