/*
 * Supplies two pages to a ViewPager in CreationFragment: page 0 is the AI-generation page and page
 * 1 is a grid of other creations. Page 0 chooses its layout from the user's subscription and VIP
 * state. Only when both are true does it hand its empty indicator and list to the fragment and
 * observe the fragment's pattern query on the main thread. Each page's root view also serves as
 * the page key, which is why isViewFromObject compares identity and destroyItem removes that view.
 */
package com.ixtafen.color;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.inapp.incolor.R;

import rx.android.schedulers.AndroidSchedulers;

public final class CreationPagerAdapter extends PagerAdapter {
    public final CreationFragment fragment;

    public CreationPagerAdapter(CreationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        // There are always two pages; getPageTitle and instantiateItem treat position 0 as the AI
        // page and any other position as the other-creations page.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragment.getString(position == 0 ? R.string.ai_gen : R.string.other_creation);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        if (position == 0) {
            // The full AI page needs both subscription and VIP. A subscribed user who is not VIP
            // sees the "upgrade subscription" label; otherwise the layout's own text is kept. The
            // click listener receives the subscription flag.
            boolean enable = fragment.userManager.isSubscribed();
            boolean vip = fragment.userManager.isVip(fragment.getActivity());
            view = LayoutInflater.from(container.getContext()).inflate((position == 0) && (enable && vip) ? R.layout.creation_ai2 : R.layout.creation_ai, container, false);

            if (enable && vip) {
                view.findViewById(R.id.editText).setOnClickListener(new ViewClickListener(this, 5));
                // The fragment's emptyView and recyclerView are set before the query subscription,
                // so they point at this page's views when results are delivered.
                fragment.emptyView = view.findViewById(R.id.emptyIndicator);
                fragment.recyclerView = view.findViewById(R.id.recyclerView);
                fragment.queryPatterns().observeOn(AndroidSchedulers.mainThread()).subscribe(new PatternListObserver(this));
            } else {
                TextView textView = view.findViewById(R.id.action);
                if (enable) {
                    textView.setText(R.string.upgrade_subscription);
                }
                textView.setOnClickListener(new SubscribeClickListener(this, enable));
            }
        } else {
            RecyclerView recyclerView = (RecyclerView) LayoutInflater.from(container.getContext()).inflate(R.layout.creation_other, container, false);
            // The grid has 3 columns when the is_tablet_land resource is true and 2 otherwise.
            recyclerView.setLayoutManager(new GridLayoutManager(fragment.getActivity(), fragment.getResources().getBoolean(R.bool.is_tablet_land) ? 3 : 2));
            recyclerView.setAdapter(new CreationAdapter(fragment));
            view = recyclerView;
        }

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
