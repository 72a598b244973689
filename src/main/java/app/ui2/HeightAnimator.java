/*
 * Animates between the scene list and the subtype list of the select layout. Over 200 ms it grows
 * one list from zero to its measured height while shrinking the other from its measured height to
 * zero. It acts as its own update and lifecycle listener. On end or cancel it clears the
 * controller's sceneAnimator, hides the shrunk list and resets its height to WRAP_CONTENT, so a
 * later measurement sees its content height again.
 */
package app.ui2;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public final class HeightAnimator extends android.animation.ValueAnimator
implements android.animation.ValueAnimator.AnimatorUpdateListener, android.animation.Animator.AnimatorListener {
	public final android.widget.LinearLayout expanding, collapsing;
	public final float expandedHeight, collapsedHeight;
	public final app.ui2.FeedbackMainController page;
	public HeightAnimator(app.ui2.FeedbackMainController page, boolean flag) {
		this.page = page; app.ui2.SelectLayout options = page.page.getSelectLayout();
		// A flag of true expands sceneList and collapses subtypeList; false does the reverse.
		this.expanding = flag ? options.sceneList: options.subtypeList;
		this.collapsing = !flag ? options.sceneList: options.subtypeList;
		this.expanding.setVisibility(View.VISIBLE);
		// Both lists are measured at the select view's current exact width with unbounded height,
		// so each target is its full content height.
		int widthSpec = View.MeasureSpec.makeMeasureSpec(
				((ViewGroup) options.view).getWidth(), View.MeasureSpec.EXACTLY);
		int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		this.expanding.measure(widthSpec, heightSpec);
		this.expandedHeight = (float) this.expanding.getMeasuredHeight();
		this.collapsing.measure(widthSpec, heightSpec);
		this.collapsedHeight = (float) this.collapsing.getMeasuredHeight();
		this.addUpdateListener(this);
		this.addListener(this);
		this.setDuration(200);
		this.setFloatValues(0.0F, 1.0F);
	}
	@Override public final void onAnimationUpdate(ValueAnimator anim) {
		float progress = (Float) anim.getAnimatedValue();
		ViewGroup.LayoutParams layoutParams = this.expanding.getLayoutParams();
		// At progress 0.25, with heights of 400 and 200, the expanding list is 100 px tall and the
		// collapsing one is 150 px.
		layoutParams.height = (int) (this.expandedHeight * progress);
		this.expanding.setLayoutParams(layoutParams);
		layoutParams = this.collapsing.getLayoutParams();
		layoutParams.height = (int) (this.collapsedHeight * (1 - progress));
		this.collapsing.setLayoutParams(layoutParams);
	}


	@Override public final void onAnimationStart(android.animation.Animator animation) {}
	@Override public final void onAnimationEnd(android.animation.Animator anim) {
		this.page.sceneAnimator = null; this.collapsing.setVisibility(View.GONE);
		ViewGroup.LayoutParams layoutParams = this.collapsing.getLayoutParams();
		layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		this.collapsing.setLayoutParams(layoutParams);
	}
	@Override public final void onAnimationCancel(android.animation.Animator anim) {
		this.page.sceneAnimator = null; this.collapsing.setVisibility(View.GONE);
		ViewGroup.LayoutParams layoutParams = this.collapsing.getLayoutParams();
		layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		this.collapsing.setLayoutParams(layoutParams);
	}
	@Override public final void onAnimationRepeat(android.animation.Animator anim) {}
}
