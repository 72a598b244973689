/*
 * Shows trending posts for the current user, or for "guest" when nobody is signed in. onCreate
 * binds views, installs an empty PostAdapter and picks a two-column staggered grid on tablets or a
 * single list otherwise. It then fetches the trending url on the io scheduler, maps the response
 * through MultiTypeCallback and hands the list to RecentPostsSubscriber on the main thread.
 * onDestroy cancels that subscription.
 */
package com.ixtafen.color.inspiration;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtafen.color.App;
import com.ixtafen.color.BaseActivity;
import com.ixtafen.color.EmptyMarker;
import com.ixtafen.color.MultiTypeCallback;
import com.ixtafen.color.UserSession;
import com.inapp.incolor.R;

import app.util.AppConfig;

import java.util.Collections;

import org.apache.commons.io.FileUtils;

import rx.schedulers.Schedulers;

public class RecentPostsActivity extends BaseActivity implements EmptyMarker {
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.toolbar) Toolbar toolbar;

    public static final int DEFAULT_VALUE = 0;
    public PostAdapter adapter;
    public rx.Subscription subscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_posts);
        ButterKnife.bind(this);
        setupToolbar(toolbar);

        // uid becomes a query parameter, e.g. a signed-out user gives a url ending in
        // "trending?uid=guest".
        String uid = UserSession.getInstance(App.instance).isAuthLogin()
                ? UserSession.getInstance(App.instance).getUid() : "guest";
        String requestUrl = androidx.constraintlayout.widget.TextHelpers.appendAll(new StringBuilder(), AppConfig.cloudFunctionsUrl,
                "trending?uid=", uid);

        PostAdapter adapter = new PostAdapter();
        // An empty list lets the adapter render before the fetch returns.
        adapter.items = Collections.emptyList();
        adapter.activity = this;
        this.adapter = adapter;

        if (getResources().getBoolean(R.bool.tablet)) {
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        }
        recyclerView.setAdapter(adapter);

        rx.Observable first = rx.Observable.fromCallable(new NetworkFetcher(requestUrl, 2));
        MultiTypeCallback multiTypeCallback = new MultiTypeCallback(7);
        // Kept so onDestroy can stop delivery to an activity that is going away.
        this.subscription = first.map(multiTypeCallback::call).subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RecentPostsSubscriber(this));
    }

    @Override
    public final void onDestroy() {
        subscription.unsubscribe();

        FileUtils.deleteQuietly(null);
        super.onDestroy();
    }
}
