/*
 * Drives loading of the home data: loadData subscribes a MainDataSubscriber to the repository
 * stream on an IO thread, with results delivered on the Android main thread. The state callbacks
 * either reload or clear the subscriptions.
 */
package com.ixtafen.color.main;

import android.view.View;

import app.main.ui.MainListener;
import app.repository.RemoteSourceSelector;

import com.ixtafen.color.StateListener;

import rx.schedulers.Schedulers;
import subscriptions.SubscriptionList;

public final class MainPresenter implements StateListener {
    public RemoteSourceSelector repository;
    public SubscriptionList subscriptions;
    public boolean refreshing;
    public MainListener host;

    @Override
    public final void onFailure() {
        // A failure reloads without forcing, so the loading indicator only shows if a refresh is
        // already pending.
        loadData(false);
    }

    @Override
    public final void onSuccess() {
        subscriptions.clear();
    }

    public final void loadData(boolean forceRefresh) {
        // The loading indicator is shown only for a forced or pending refresh; the host must be an
        // AllFragment.
        if (refreshing || forceRefresh || refreshing) {
            final AllFragment fragment = (AllFragment) host;
            final View indicator = fragment.loadingIndicator;
            if (indicator != null) {
                indicator.setVisibility(View.VISIBLE);
                fragment.error.setVisibility(View.GONE);
                fragment.refresh.setVisibility(View.GONE);
            }
        }

        SubscriptionList subscriptions = this.subscriptions;
        // Cleared before the new subscription is added, so the list holds only the latest load.
        subscriptions.clear();
        subscriptions.add2(repository.getAll().subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new MainDataSubscriber(this)));

        // The pending flag is reset as soon as the load is started, not when it finishes.
        this.refreshing = false;
    }
}
