/*
 * onCreate opens a Realm and wires a MainPresenter to the remote repository with this fragment as
 * host. onCreateView binds the views, builds the click handler and MainAdapter on a staggered
 * grid, registers a local receiver and starts a load. Static flags set elsewhere make onResume
 * redraw the list once. Teardown mirrors setup: receivers and presenter subscriptions go in
 * onDestroyView, the Realm in onDestroy.
 */
package com.ixtafen.color.main;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.coloring.ui.ConnectivityReceiver;
import app.main.ui.MainClickHandler;
import app.main.ui.MainItemPaddingDecoration;
import app.main.ui.MainListener;
import app.main.ui.PatternSelectAction;
import app.main.ui.SubscribeVisibilityListener;
import app.repository.RemoteSourceSelector;
import butterknife.ButterKnife;
import io.realm.Realm;
import subscriptions.SubscriptionList;

import com.inapp.incolor.R;
import com.ixtafen.color.BaseFragment;

/**
 * Tab 0 of the main pager: the home list (MainAdapter) that MainPresenter fills from the
 * repository. Loading, error and refresh views follow the presenter; a tap on refresh reloads.
 */
public class AllFragment extends BaseFragment implements MainListener {
    /** Set when a picture was unlocked, saved or painted elsewhere; the list is redrawn on resume. */
    public static boolean needsRefresh;
    /**
     * Static like needsRefresh, so any screen can set them; onResume checks all three and clears
     * them together.
     */
    public static boolean patternChanged;
    public static boolean pageChange;

    public final int type;
    public RecyclerView recyclerView;
    public View loadingIndicator;
    public View error;
    public View refresh;
    public MainAdapter adapter;
    public MainPresenter presenter;
    public Realm realm;
    /** The survey dialog has been considered once for this page. */
    public boolean surveyChecked;
    public final GuideState guide = new GuideState();
    public GuideState animatorHolder;
    public ConnectivityReceiver subscribeReceiver;

    /**
     * The framework recreates fragments through the no-argument constructor; this one uses type 0.
     */
    public AllFragment() {
        this(0);
    }

    public AllFragment(int type) {
        super(type);
        this.type = type;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This Realm is shared with the click handler and adapter and is closed only in onDestroy,
        // so it outlives each view.
        realm = Realm.getDefaultInstance();
        presenter = new MainPresenter();
        presenter.repository = RemoteSourceSelector.getInstance();
        presenter.subscriptions = new SubscriptionList(0);
        presenter.host = this;
        // onPause stops the load (onSuccess), onResume reloads (onFailure).
        pauseResumeHandler = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all, container, false);
        unbinder = ButterKnife.bind(this, view);
        MainClickHandler clickHandler = new MainClickHandler(getActivity().getFragmentManager(), getActivity(),
                new PatternSelectAction(this, 1), realm, new PatternSelectAction(this, 0));
        adapter = new MainAdapter(getActivity(), clickHandler, realm);
        // The adapter decides the column count.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(adapter.spanCount, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new MainItemPaddingDecoration(this));
        recyclerView.addOnScrollListener(new SubscribeVisibilityListener(layoutManager));
        recyclerView.setAdapter(adapter);
        subscribeReceiver = new ConnectivityReceiver(this, 2);
        // Unregistered in onDestroyView, so each view creation pairs one register with one
        // unregister.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(subscribeReceiver, new IntentFilter("ACTION_AI_ENABLE_CHANGE"));
        // Runs on every view creation, so a view rebuilt from the back stack loads again.
        presenter.loadData(true);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flags are cleared even while adapter is still null, so a change before the first
        // view exists causes no later redraw.
        if (needsRefresh || patternChanged || pageChange) {
            needsRefresh = patternChanged = pageChange = false;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /** The refresh view's click (AllFragment_ViewBinding): loads again with the indicator shown. */
    public void refresh() {
        presenter.loadData(true);
    }

    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(subscribeReceiver);
        // The adapter's receiver may not exist, hence the null checks.
        if (adapter != null && adapter.patternChangeReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(adapter.patternChangeReceiver);
        }
        // Drops pending loads so their results do not reach views that are gone.
        presenter.subscriptions.clear();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closed last, as the adapter and click handler hold this instance until then.
        realm.close();
    }
}
