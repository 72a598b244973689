/*
 * Shows the home screen: a toolbar, a vertical list driven by HomeAdapter, and a prompt to try for
 * free or subscribe. onCreateView binds the views, wires the toolbar and click handlers, and opens
 * a Realm instance that the adapter and MainClickHandler share; it also reads the subscription
 * state once. onDestroyView stops the adapter's auto-scroll timer, clears its collections and
 * closes that Realm. onResume checks the subscription again, so a subscription gained while the
 * fragment was paused hides the prompt without rebuilding the view.
 */
package com.ixtafen.color.home;

import app.util.AppConfig;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtafen.color.BaseFragment;
import com.ixtafen.color.MainActivity;
import com.ixtafen.color.Premium2Activity;
import com.ixtafen.color.UserSession;
import com.inapp.incolor.R;

import io.realm.Realm;

import app.clicks.ClickHandler;

import app.banner.HomeAdapter;
import banner.HomeMenuItemClickListener;
import app.banner.PatternConsumer;

import app.main.ui.MainClickHandler;
import app.main.ui.MainActivityCallbacks;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.loadingIndicator)
    View loadingIndicator;
    @BindView(R.id.free_try)
    TextView freeTry;

    /**
     * Set in onAttach by casting the host activity, so any host must implement
     * MainActivityCallbacks or attaching throws ClassCastException.
     */
    public MainActivityCallbacks listener;
    public HomeAdapter homeAdapter;
    public UserSession subscriptionManager;
    /**
     * Cached when the view is created; onResume only moves it from false to true, never back.
     */
    public boolean subscribed;
    public MenuItem homeMenuItem;
    /**
     * Opened in onCreateView and closed in onDestroyView; setting it to null after closing means a
     * second destroy will not close it again.
     */
    private Realm realm;

    public HomeFragment() {
        super(0);
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        listener = (MainActivityCallbacks) context;
    }

    @OnClick({R.id.free_try, R.id.search})
    public void onClick(View v) {
        // free_try opens the premium screen, while search only sends a local ACTION_SEARCH
        // broadcast and leaves the handling to whichever receiver is registered for it.
        switch (v.getId()) {
            case R.id.free_try:
                Premium2Activity.start(getActivity());
                break;
            case R.id.search:
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("ACTION_SEARCH"));
                break;
        }
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_home, container, false);
        // The returned unbinder is stored in the field inherited from BaseFragment.
        unbinder = ButterKnife.bind(this, v);

        ((MainActivity) getActivity()).setupToolbar(toolbar);
        toolbar.inflateMenu(R.menu.home);
        // Relies on R.menu.home having at least one item; getItem(0) throws if the menu is empty.
        homeMenuItem = toolbar.getMenu().getItem(0);
        toolbar.setNavigationOnClickListener(new ClickHandler(this, 25));
        toolbar.setOnMenuItemClickListener(new HomeMenuItemClickListener(this));

        realm = Realm.getDefaultInstance();


        // Two PatternConsumer instances, with modes 0 and 1, go to MainClickHandler, which also
        // receives the same Realm that the adapter reads from.
        PatternConsumer consumer = new PatternConsumer(this, 0);
        MainClickHandler clickHandler = new MainClickHandler(getFragmentManager(), getActivity(), consumer, realm, new PatternConsumer(this, 1));
        recyclerView.setAdapter(homeAdapter = new HomeAdapter(clickHandler, realm, this));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        subscriptionManager = UserSession.getInstance(getActivity());
        subscribed = subscriptionManager.isSubscribed();
        // Non-subscribers see the prompt, and AppConfig.freeTrialEnabled chooses whether it reads
        // as try-for-free or subscribe.
        freeTry.setVisibility(subscribed ? View.GONE : View.VISIBLE);
        freeTry.setText(AppConfig.freeTrialEnabled ? R.string.try_for_free : R.string.subscribe);

        return v;
    }

    @Override
    public final void onDestroyView() {
        // Cancels the auto-scroll timer if one exists, then empties the adapter's section order
        // and subscriptions before the Realm they came from is closed.
        if (homeAdapter.getAutoScrollTimer() != null) homeAdapter.getAutoScrollTimer().cancel();
        homeAdapter.sectionOrder.clear();
        homeAdapter.subscriptions.clear();
        if (realm != null) {
            realm.close();
            realm = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Only a change from false to true is acted on: the prompt is hidden and the whole adapter
        // is rebound so its rows can reflect the new state.
        if (!subscribed && subscriptionManager.isSubscribed()) {
            subscribed = true;
            freeTry.setVisibility(View.GONE);
            homeAdapter.notifyDataSetChanged();
        }
    }

}
