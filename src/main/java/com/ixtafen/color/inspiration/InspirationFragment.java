/*
 * Hosts a tab layout over a view pager whose pages come from InspirationPagerAdapter. It opens on
 * the tab given by the EXTRA_INIT_TAB argument. When its view is destroyed, it cancels loading in
 * each of the three feed adapters that is set.
 */
package com.ixtafen.color.inspiration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtafen.color.BaseFragment;
import com.ixtafen.color.UserSession;
import com.google.android.material.tabs.TabLayout;
import com.inapp.incolor.R;

public class InspirationFragment extends BaseFragment {
    @BindView(R.id.tabLayout) TabLayout tabLayout;
    @BindView(R.id.viewPager) ViewPager viewPager;

    /**
     * Set in onCreateView from the hosting activity.
     */
    public UserSession session;

    /**
     * Each feed adapter may be null; onDestroyView cancels loading only in those that are set.
     */
    public HotAdapter hotAdapter;
    public DiscoverFeedAdapter discoverAdapter;
    public FollowingFeedAdapter followingAdapter;

    public InspirationFragment() {
        super(0);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_inspiration, container, false);
        // The unbinder is stored in the inherited field.
        unbinder = ButterKnife.bind(this, root);

        session = UserSession.getInstance(getActivity());

        viewPager.setAdapter(new InspirationPagerAdapter(this));
        tabLayout.setupWithViewPager(viewPager);

        // getArguments() is dereferenced directly, so the fragment needs an arguments bundle. Tab
        // 0 is already the pager's default, so only a positive index moves it.
        int preferredTab = getArguments().getInt("EXTRA_INIT_TAB", 0);
        if (preferredTab > 0) {
            viewPager.setCurrentItem(preferredTab);
        }

        return root;
    }

    @Override
    public final void onDestroyView() {
        if(hotAdapter != null){
            hotAdapter.cancelLoad();
        }
        if(discoverAdapter != null){
            discoverAdapter.cancelLoad();
        }
        if(followingAdapter != null){
            followingAdapter.cancelLoad();
        }
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (hotAdapter != null) {
            hotAdapter.getClass();
        }
        if (followingAdapter != null) {
            followingAdapter.getClass();
        }
    }

    /**
     * The argument is not used; this behaves like the no-argument constructor.
     */
    public InspirationFragment(int i) {
        super(0);
    }
}
