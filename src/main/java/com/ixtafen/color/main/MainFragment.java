/*
 * Builds the main screen: a toolbar, tabs linked to a ViewPager, and a radio group. The pages are
 * some fixed sections followed by tags gathered from the Realm book data. pageTitles is built in
 * the same order as the page tags and holds their Chinese-locale titles for analytics.
 * onCreateView registers two local broadcast receivers and saves the subscription state; onResume
 * compares that state again, and onDestroyView unregisters the receivers and drops pending handler
 * posts.
 */
package com.ixtafen.color.main;

import logging.Logger2;

import app.banner.SortComparator;
import app.brush.StringTranslator;
import app.clicks.ClickHandler;
import app.color.ui.TagChangeListener;
import app.main.ui.MainActivityCallbacks;
import app.main.ui.MainPagerAdapter;
import app.main.ui.MenuItemClickListener;
import app.util.AppConfig;

import android.animation.Animator;
import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtafen.color.AdDialogFragment;
import com.ixtafen.color.AnalyticsTracker;
import com.ixtafen.color.Callback2;
import com.ixtafen.color.MainActivity;
import com.ixtafen.color.Premium2Activity;
import com.ixtafen.color.PurchaseManager;
import com.ixtafen.color.ReleaseBookActivity;
import com.ixtafen.color.UserSession;
import com.ixtafen.color.book.BookFragment;
import com.ixtafen.color.data.Book;
import com.ixtafen.color.data.Pattern;
import com.ixtafen.notification.Notifications;
import com.google.android.material.tabs.TabLayout;
import com.inapp.incolor.R;

import navigation.ActivityUtils;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

import prefs.PrefsUtil;

public class MainFragment extends AdDialogFragment implements Callback2 {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.searchStub)
    View searchStub;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.toolbarlayout)
    View toolbarlayout;

    /**
     * Set in onAttach by casting the host activity, so the activity must implement
     * MainActivityCallbacks or attaching throws ClassCastException.
     */
    public MainActivityCallbacks callbacks;

    @BindView(R.id.subscribe)
    View subscribe;
    @BindView(R.id.search)
    View search;
    @BindView(R.id.subscribeText)
    TextView subscribeText;
    @BindView(R.id.action)
    View action;
    @BindView(R.id.alert)
    View alert;
    /**
     * Both receivers are registered in onCreateView and unregistered in onDestroyView; the null
     * checks there cover a view that was never created.
     */
    public MainReceiver subscribeReceiver;
    public MainReceiver selectTabReceiver;
    public UserSession subscriptionManager;
    public Callback2 refreshListener;

    public MenuItem menuItem;
    /**
     * Subscription state from the last check. onResume compares it with the live value and acts
     * only when the two differ.
     */
    public boolean subscribed;
    /**
     * Kept index-aligned with the page tags: both lists get the same fixed entries, then the same
     * tag set in the same order.
     */
    public final ArrayList<String> pageTitles = new ArrayList<>();
    public final Handler handler = new Handler();
    /**
     * Set by collectTags; it decides whether a Free tag is put first.
     */
    public boolean hasFreeTab = false;
    public AllFragment allFragment;

    public MainFragment() {
        super(0);
    }

    public static MainFragment newInstance() {
        MainFragment fragment = new MainFragment();
        Bundle args = new Bundle();
        // A null tag means no page is preselected, because onCreateView skips selection when the
        // tag is empty.
        args.putString("EXTRA_TAG", null);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        callbacks = (MainActivityCallbacks) activity;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        unbinder = ButterKnife.bind(this, view);

        ((MainActivity)getActivity()).setupToolbar(toolbar);
        toolbar.inflateMenu(R.menu.tool);
        menuItem = toolbar.getMenu().getItem(0);
        toolbar.setNavigationOnClickListener(new ClickHandler(this, 27));
        toolbar.setOnMenuItemClickListener(new MenuItemClickListener(this));

        selectTabReceiver = new MainReceiver(this, 0);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(selectTabReceiver
                , new IntentFilter("ACTION_SELECT_TAB"));

        subscribeReceiver = new MainReceiver(this, 1);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(subscribeReceiver
                , new IntentFilter("ACTION_SUBSCRIBE_CHANGE"));

        ArrayList<String> pageTags = new ArrayList<>();
        Set<String> tagSet = collectTags();

        pageTitles.clear();
        // Chinese titles, used as analytics area ids
        final Configuration configuration = new Configuration(getActivity().getResources().getConfiguration());
        configuration.setLocale(Locale.CHINA);
        final Context context = getActivity().createConfigurationContext(configuration);
        // Mode two shows five fixed sections before the tag pages; otherwise there is a single
        // "all" page before them.
        if (AppConfig.isModeTwo()) {
            pageTags.add(getString(R.string.pickup));
            pageTags.add(getString(R.string.artist));
            pageTags.add(getString(R.string.daily_gift));
            pageTags.add(getString(R.string.pro_coloring));
            pageTags.add(getString(R.string.events));

            pageTitles.add(context.getString(R.string.pickup));
            pageTitles.add(context.getString(R.string.artist));
            pageTitles.add(context.getString(R.string.daily_gift));
            pageTitles.add(context.getString(R.string.pro_coloring));
            pageTitles.add(context.getString(R.string.events));
        } else {
            pageTags.add(getString(R.string.all));

            pageTitles.add(context.getString(R.string.all));
        }
        pageTags.addAll(tagSet);

        // Translated in the same order as pageTags, so pageTitles.get(i) always names page i.
        for (String tag : tagSet) {
            pageTitles.add(StringTranslator.translateFor(tag, Locale.CHINA));
        }
        // Page 0 shows first, so its title becomes the starting analytics area.
        AnalyticsTracker.getInstance().setAreaId(pageTitles.get(0));
        final String giftTag = getString(R.string.daily_gift);

        viewPager.setAdapter(new MainPagerAdapter(this, getChildFragmentManager(), pageTags));
        viewPager.addOnPageChangeListener(new MainPageChangeListener(this, pageTags, giftTag));

        String currentTag = getArguments().getString("EXTRA_TAG");
        if (!TextUtils.isEmpty(currentTag)) {
            // indexOf gives -1 when the saved tag is not one of the pages.
            viewPager.setCurrentItem(pageTags.indexOf(currentTag));
        }

        // Called after the adapter is set, so the tabs are built from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);

        //第一次显示订阅弹窗
        if (!PrefsUtil.getBoolean(getActivity(), "hasShowStartSubscriptionDialog", false)) {
            tabLayout.addOnTabSelectedListener(new StartSubscribeTabListener(this));
        }
        if (tagSet.isEmpty()) {
            // With no tags, a delayed task runs after 600 ms. onDestroyView removes it if the view
            // goes away first.
            handler.postDelayed(new net.pubnative.lite.sdk.network.DispatchRunnable(this, 17), 600L);
        }

        radioGroup.setOnCheckedChangeListener(new TagChangeListener(this, 1));

        subscriptionManager = UserSession.getInstance(getActivity());
        subscribed = subscriptionManager.isSubscribedWithSku(getActivity());

        return view;
    }

    /**
     * Gathers the unique tags of the current version's books, drops "artist", sorts the rest with
     * the locale's Collator, and may put a Free tag first. It also sets hasFreeTab as a side
     * effect.
     */
    public final LinkedHashSet<String> collectTags() {
        LinkedHashSet<String> tagSet = new LinkedHashSet<>();
        Realm realm;
        try {
            // If getting the default instance fails, Realm is set up with the application context
            // and tried again; a second failure is thrown to the caller.
            realm = Realm.getDefaultInstance();
        } catch (Exception e) {
            e.printStackTrace();
            Realm.init(getActivity().getApplicationContext());
            realm = Realm.getDefaultInstance();
        }
        RealmQuery<Book> query = realm.where(Book.class);
        query.equalTo("version", AppConfig.version);
        RealmResults<Book> result = query.findAll();
        for (int i = 0; i < result.size(); i++) {
            Book book = result.get(i);
            String tags = book.getTags();
            if (TextUtils.isEmpty(tags)) {
                Logger2.log("no tags " + book.getName());
                continue;
            }
            // Splits on commas with no trimming, so "a,b" and "a, b" give "b" and " b" as
            // different tags. The LinkedHashSet drops exact duplicates across books.
            tagSet.addAll(Arrays.asList(tags.split(",")));
        }
        if (!AppConfig.isModeTwo()) {
            RealmQuery<Pattern> patterns = realm.where(Pattern.class);
            // Counts patterns whose bookId is 999999; any match turns on the free tab outside mode
            // two.
            patterns.notEqualTo("bookId", -1)
                    .equalTo("bookId", 999999);
            hasFreeTab = patterns.count() > 0L;
        } else {
            hasFreeTab = false;
        }
        // 记得需要close
        realm.close();
        // 不要artist这个tag
        ArrayList<String> asList = new ArrayList<>(tagSet);
        asList.remove("artist");

        SortComparator comparator = new SortComparator(1);
        comparator.collator = Collator.getInstance();
        Collections.sort(asList, comparator);

        tagSet.clear();
        // 如果没有免费Tag，严格来说，所有都是免费的，不需要增加这个Tag
        if (asList.size() > 1 && hasFreeTab) {
            asList.add(0, getString(R.string.free));
        }
        // The set was cleared first, and a LinkedHashSet keeps insertion order, so callers get the
        // sorted order with Free at the front.
        tagSet.addAll(asList);
        return tagSet;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Only a change in subscription state leads to action. Becoming subscribed hides the
        // subscribe view; either change is broadcast with the new state as
        // EXTRA_SUBSCRIBE_VISIBLE.
        if (subscribed != subscriptionManager.isSubscribedWithSku(getActivity())) {
            subscribed = !subscribed;
            if (subscribed) {
                subscribe.setVisibility(View.GONE);
            }
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("ACTION_AI_ENABLE_CHANGE")
                    .putExtra("EXTRA_SUBSCRIBE_VISIBLE", subscribed));
        }
        // Recomputed on every resume, because the trial eligibility flag can change while the
        // screen is hidden.
        subscribeText.setText(PurchaseManager.weeklyVipEligible ? R.string.start_free_trial : R.string.upgrade_subscription);
    }

    /**
     * The empty handler makes the mask clickable, so taps on it are used up instead of passing to
     * the views below.
     */
    @OnClick({R.id.mask})
    public void noop(View v) {
    }

    @OnClick(R.id.search)
    public void onSearchClick(View v) {
        // Ends and clears any running animators in the all-items page before the search broadcast.
        // The checks cover the case where that page or its holder does not exist yet.
        if (allFragment != null && allFragment.animatorHolder != null) {
            HashSet<Animator> animators = allFragment.animatorHolder.animators;
            for (Animator animator : animators) {
                animator.end();
            }
            animators.clear();
        }
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("ACTION_SEARCH"));
    }

    @OnClick(R.id.action)
    public void onSubscribeClick(View view) {
        Premium2Activity.start(getActivity());
    }

    @OnClick({R.id.alert_enable, R.id.alert_close})
    public void alertClick(View v) {
        // Both buttons hide the alert and set PREF_KEY_NOTIFY; only the enable button opens the
        // app's notification settings first.
        if (v.getId() == R.id.alert_enable) {
            Notifications.openAppNotificationSettings(getActivity());
        }
        alert.setVisibility(View.GONE);
        PrefsUtil.putBoolean(getActivity(), "PREF_KEY_NOTIFY", true);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (selectTabReceiver != null) LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(selectTabReceiver);
        if (subscribeReceiver != null) LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(subscribeReceiver);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results for request 1000 are handled, and then the intent must carry the
        // book under EXTRA_DATA. A new book opens the release screen; any other book is shown in a
        // BookFragment added through the fragment manager.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            Book book = data.getParcelableExtra("EXTRA_DATA");
            if (data.getBooleanExtra("EXTRA_NEW_BOOK", false)) {
                ReleaseBookActivity.start(getActivity(), book);
            } else {
                FragmentManager fm = getFragmentManager();
                BookFragment fragment = new BookFragment();
                Bundle args = new Bundle();
                args.putParcelable("key_parcel", book);
                fragment.setArguments(args);
                ActivityUtils.addFragment(fm, fragment, true, false);
            }
        }
    }

    @Override
    public final void onComplete() {
        // Passes the completion on to refreshListener if one is set; otherwise it does nothing.
        if (refreshListener != null) refreshListener.onComplete();
    }
}
