package app.tasks;

import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.Ref;

/**
 * A UI-thread step posted by a timer (the renaming build merged them), chosen by kind: 7 moves the
 * home banner pager one page on unless the shared flag says the survey page was tapped.
 */
public final class PostTask implements Runnable {
    public final int kind;
    public final Ref.BooleanRef stopped;
    public final ViewPager pager;

    public PostTask(int kind, Ref.BooleanRef stopped, ViewPager pager) {
        this.kind = kind;
        this.stopped = stopped;
        this.pager = pager;
    }

    @Override
    public void run() {
        if (!stopped.element) {
            pager.setCurrentItem(pager.getCurrentItem() + 1);
        }
    }
}
