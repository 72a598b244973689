/*
 * Receives the result of a PostFeedAdapter load. Each emitted response string goes to the
 * adapter's onDataLoaded. Completion and error both clear the adapter's loading flag and run its
 * completionCallback if one is set, so a caller is told the load ended whether or not it
 * succeeded.
 */
package com.ixtafen.color.inspiration;

public final class AdapterLoadSubscriber extends rx.Subscriber<String> {
    public final PostFeedAdapter adapter;

    public AdapterLoadSubscriber(PostFeedAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public final void onCompleted() {
        PostFeedAdapter adapter = this.adapter;
        adapter.loading = false;
        Runnable callback = adapter.completionCallback;
        if (callback != null) {
            callback.run();
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();

        PostFeedAdapter adapter = this.adapter;
        adapter.loading = false;
        Runnable callback = adapter.completionCallback;
        if (callback != null) {
            callback.run();
        }
    }

    @Override
    public void onNext(String data) {
        adapter.onDataLoaded(data);
    }
}
