package com.ixtafen.color.ai;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.ai.generation.FakeDragRunnable;
import app.callbacks2.ActivityHolder;

/**
 * Deferred action chosen by type. Type 0 fake-drags the pager of the ActivityHolder's activity;
 * other types show child 1 of the subscriber's viewAnimator.
 */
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
                // ViewPager2's first child is its internal RecyclerView, and the drag runnable is
                // posted there with 200 ms.
                RecyclerView recyclerView = (RecyclerView) viewPager2.getChildAt(0);
                recyclerView.post(new FakeDragRunnable(recyclerView, viewPager2, 200L));
                return;
            default:
                GenerationSubscriber generationSubscriber = (GenerationSubscriber) this.target;
                generationSubscriber.activity.viewAnimator.setDisplayedChild(1);
                return;
        }
    }
}
