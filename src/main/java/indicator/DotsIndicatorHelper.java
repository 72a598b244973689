package indicator;

import androidx.viewpager.widget.ViewPager;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/** Ties a dots indicator to the pager whose pages it counts. */
public final class DotsIndicatorHelper {
    public final int kind;

    public DotsIndicatorHelper(int kind) {
        this.kind = kind;
    }

    public void attach(DotsIndicator indicator, ViewPager pager) {
        indicator.setViewPager(pager);
    }
}
