/*
 * Runs one of two delayed UI steps, chosen by `type`. Type 0 treats `target` as an ActivityHolder
 * and advances the GeneratingActivity pager. Any other type treats `target` as a
 * GenerationSubscriber and shows child 1 of its activity's view animator. A target of the wrong
 * class throws ClassCastException.
 */
package com.ixtafen.color.ai;

import androidx.viewpager2.widget.ViewPager2;

import app.callbacks2.ActivityHolder;

public final class PagerRunnable implements Runnable {
    public final int type;
    public final Object target;

    public PagerRunnable(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ViewPager2 viewPager2 = ((GeneratingActivity) ((ActivityHolder) this.target).activity).viewPager2;
                // One page on, a fake drag of 200 ms posted on the pager's inner RecyclerView.
                GeneratingActivity.smoothScrollWithFakeDrag(viewPager2, 200L, true);
                return;
            default:
                GenerationSubscriber generationSubscriber = (GenerationSubscriber) this.target;
                generationSubscriber.activity.viewAnimator.setDisplayedChild(1);
                return;
        }
    }
}
