/*
 * ViewPager adapter with one page per entry of the fragment's importIcons. Each page inflates
 * item_import and takes its image, label and number icon from the same index of three fragment
 * arrays. The page view is also the key returned to the pager, which destroyItem removes and
 * isViewFromObject matches by identity.
 */
package ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.applovin.impl.SmallHelpers;
import com.ixtafen.color.create.CreateFragment;
import com.ixtafen.widget.IconPagerAdapter;
import com.inapp.incolor.R;

public final class ImagePagerAdapter extends PagerAdapter implements IconPagerAdapter {
    public final CreateFragment fragment;
    public final boolean landscape;
    public final float pageWidth;

    public ImagePagerAdapter(CreateFragment this$0, boolean z) {
        this.fragment = this$0;
        this.landscape = z;
        // Fixed at construction. It is 1.0 when the landscape resource is false, and 1/count
        // otherwise so that all pages share one width; for example, 4 icons give 0.25. An empty
        // array gives 1.0f/0, which is float infinity rather than an exception.
        this.pageWidth = this$0.getResources().getBoolean(R.bool.landscape) ? 1.0f / this$0.importIcons.length : 1.0f;
    }

    @Override // com.ixtafen.widget.IconPagerAdapter
    public final int getIconResId() {
        return R.drawable.indicator2;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final void destroyItem(ViewGroup container, int i, Object object) {
        container.removeView((View) object);
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final int getCount() {
        return this.fragment.importIcons.length;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final float getPageWidth(int i) {
        return this.pageWidth;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final Object instantiateItem(ViewGroup container, int i) {
        View viewF = SmallHelpers.inflate(container, R.layout.item_import, container, false);
        // The constructor flag only moves the text container, while page width follows the
        // resource flag, so the two can disagree. The cast needs the container's parent to be a
        // FrameLayout.
        if (this.landscape) {
            ViewGroup.LayoutParams layoutParams = viewF.findViewById(R.id.text_container).getLayoutParams();
            ((FrameLayout.LayoutParams) layoutParams).gravity = 80;
        }
        ImageView im = (ImageView) viewF.findViewById(R.id.im);
        TextView description = (TextView) viewF.findViewById(R.id.description);
        im.setImageResource(this.fragment.importIcons[i]);
        // importLabels and numberIcons must be at least as long as importIcons, since the index
        // range comes from getCount.
        description.setText(this.fragment.importLabels[i]);
        // The zeros leave the top, right and bottom drawables empty.
        description.setCompoundDrawablesWithIntrinsicBounds(this.fragment.numberIcons[i], 0, 0, 0);
        container.addView(viewF);
        return viewF;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
