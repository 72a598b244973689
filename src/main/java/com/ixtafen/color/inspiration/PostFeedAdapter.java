/*
 * Base RecyclerView adapter for feeds that fetch their data as one text response. Subclasses
 * supply the request url, optional headers and the parsing in onDataLoaded. load runs PostCallable
 * on the io scheduler, and AdapterLoadSubscriber delivers the result on the main thread.
 */
package com.ixtafen.color.inspiration;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtafen.color.App;
import com.ixtafen.color.UserSession;

import okhttp3.Request;

import rx.schedulers.Schedulers;

public abstract class PostFeedAdapter extends RecyclerView.Adapter {
    public Runnable completionCallback;
    public boolean loading;
    public RecyclerView.Adapter wrappedAdapter;
    public rx.Subscription subscription;

    public PostFeedAdapter() {
        // For a FollowingFeedAdapter with no signed-in user, load's callback check runs here,
        // before any completionCallback can have been set.
        load();
    }

    public abstract String getRequestUrl();

    public Request.Builder applyHeaders(Request.Builder requestBuilder) {
        return requestBuilder;
    }

    public abstract void onDataLoaded(String responseText);

    /**
     * Only a started subscription is cancelled; loading is reset here because, once unsubscribed,
     * AdapterLoadSubscriber gets no completion event to clear it.
     */
    public final void cancelLoad() {
        rx.Subscription s = this.subscription;
        if (s != null) {
            s.unsubscribe();
            this.loading = false;
        }
    }

    public final void load() {
        // The following feed needs a signed-in user.
        if (this instanceof FollowingFeedAdapter && !UserSession.getInstance(App.instance).isAuthLogin()) {
            Runnable callback = this.completionCallback;
            if (callback != null) {
                callback.run();
            }
        } else {
            this.subscription = rx.Observable.fromCallable(new PostCallable(this, 2)).subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new AdapterLoadSubscriber(this));
        }
    }
}
