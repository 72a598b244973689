package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

import app.banner.BannerAdapter;
import app.banner.HomeAdapter;
import kotlin.jvm.internal.Ref;
import prefs.PrefsUtil;

/**
 * The app's own callback under a library package: runs when the survey opened from the home
 * banner's survey page closes. The banner scrolls on again; once the survey is complete its page
 * (page id 3) leaves the banner and both pagers take the new page count.
 */
public final class SurveyClosedCallback implements Runnable {
    public final HomeAdapter host;
    public final List items;
    public final Ref.IntRef state;
    public final ViewPager pager;
    public final ViewPager secondPager;
    public final BannerAdapter mode;
    public final Ref.BooleanRef flag;

    public SurveyClosedCallback(HomeAdapter host, List items, Ref.IntRef state, ViewPager pager,
                                ViewPager secondPager, BannerAdapter mode, Ref.BooleanRef flag) {
        this.host = host;
        this.items = items;
        this.state = state;
        this.pager = pager;
        this.secondPager = secondPager;
        this.mode = mode;
        this.flag = flag;
    }

    @Override
    public void run() {
        flag.element = false;
        if (PrefsUtil.getBoolean(pager.getContext(), "IS_COMPLETE_SURVEY") && items.remove((Integer) 3)) {
            state.element = items.size();
            mode.notifyDataSetChanged();
            if (secondPager.getAdapter() != null) {
                secondPager.getAdapter().notifyDataSetChanged();
            }
        }
    }
}
