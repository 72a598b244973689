/*
 * Fragment listing weekly updates. It uses a two-column grid with spacing on landscape tablets and
 * a single column with dividers otherwise, and wraps a new WeeklyAdapter in an AnimatorHolder. A
 * RemoteFetchCallable of kind 1 runs on the io scheduler, and WeeklySubscriber receives its result
 * on the main thread. The subscription is kept so onDestroyView can cancel it, and inside a
 * MainActivity the list also reports scrolls to a MainOnScrollListener.
 */
package com.ixtafen.color;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.inapp.incolor.R;

import java.util.ArrayList;

import app.reactive.Observable2;
import app.reactive.Subscription;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import util.LoadingState;
import app.ui.AnimatorHolder;
import widget.GridSpacingDecoration;

public class WeeklyFragment extends BaseFragment {
    public static final int TYPE = 0;

    @BindView(com.inapp.incolor.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    @Nullable Toolbar toolbar;
    @BindView(com.inapp.incolor.R.id.loadingIndicator)
    View loadingIndicator;
    public WeeklyAdapter adapter;
    /**
     * Set in onCreateView and unsubscribed in onDestroyView, which expects onCreateView to have
     * run.
     */
    public Subscription subscription;

    public WeeklyFragment() {
        super(0);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_weekly, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The toolbar is an optional binding, so its title is set only when the layout has one.
        if (toolbar != null) {
            toolbar.setTitle(R.string.weekly_update);
        }

        final boolean tablet = getResources().getBoolean(R.bool.tablet);
        final boolean landscape = getResources().getBoolean(R.bool.landscape);
        RecyclerView recyclerView = this.recyclerView;
        // Both flags must hold for the grid. For example, a tablet in portrait or a phone in
        // landscape gets the single column.
        if (tablet && landscape) {
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        if (tablet && landscape) {
            RecyclerView recyclerView2 = this.recyclerView;
            int spacing = getResources().getDimensionPixelOffset(R.dimen.grid_divider_space);
            GridSpacingDecoration gridDecoration = new GridSpacingDecoration();
            // includeEdge false means spacing goes only between the two columns and not around the
            // outer edges.
            gridDecoration.includeEdge = false;
            gridDecoration.spacing = spacing;
            gridDecoration.spanCount = 2;
            recyclerView2.addItemDecoration(gridDecoration);
        } else {
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.divider_week));
            this.recyclerView.addItemDecoration(dividerItemDecoration);
        }

        // The adapter starts with an empty list, loadingPending set to true, and a reference back
        // to this fragment.
        WeeklyAdapter adapter = this.adapter = new WeeklyAdapter();
        adapter.items = new ArrayList<>();
        adapter.loadingPending = true;
        adapter.fragment = this;
        this.recyclerView.setAdapter(new AnimatorHolder(adapter, getActivity()));
        Activity activity;
        // The scroll listener is added only when the hosting activity is a MainActivity.
        if ((activity = getActivity()) instanceof MainActivity) {
            recyclerView.addOnScrollListener(new MainOnScrollListener((MainActivity) getActivity()));
        }

        // The loading indicator is made visible only when LoadingState says to show it.
        if (LoadingState.shouldShowLoading(getActivity())) {
            loadingIndicator.setVisibility(View.VISIBLE);
        }
        // The callable runs on an io thread and WeeklySubscriber's callbacks run on the main
        // thread, so the subscriber can touch views.
        subscription = Observable2.fromCallable(new RemoteFetchCallable(1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WeeklySubscriber(this));

        return view;
    }

    @Override
    public final void onDestroyView() {
        // Unsubscribing before the view is destroyed keeps a late result from reaching the
        // subscriber after the views are gone.
        subscription.unsubscribe();
        super.onDestroyView();
    }

    public WeeklyFragment(int i) {
        super(0);
    }
}
