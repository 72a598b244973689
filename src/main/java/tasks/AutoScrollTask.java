package tasks;

import androidx.viewpager.widget.ViewPager;

import com.ixtafen.color.CreatorPageChangeListener;
import com.ixtafen.color.PremiumActivity;

import java.util.TimerTask;

/**
 * A timer task that moves a banner pager on by one page, on the pager's UI thread. Kind 1: the
 * target is the creator space's page listener (its linked pager moves); kind 2: the target is the
 * pager itself; kind 3: the target is the premium screen, whose pager moves on and wraps to its
 * first page after the last (as ActivityTask 4 does for the same screen).
 */
public final class AutoScrollTask extends TimerTask {
    public final Object target;
    public final int kind;

    public AutoScrollTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            final ViewPager premiumPager = ((PremiumActivity) target).viewPager;
            premiumPager.post(() -> premiumPager.setCurrentItem((premiumPager.getCurrentItem() + 1) % premiumPager.getAdapter().getCount()));
            return;
        }
        final ViewPager pager = kind == 1 ? ((CreatorPageChangeListener) target).linkedPager : (ViewPager) target;
        pager.post(() -> pager.setCurrentItem(pager.getCurrentItem() + 1, true));
    }
}
