package com.ixtafen.color.my;

/** Result of MyFragmentTask: a sync that could not start may be asked for again by the next list result. */
public final class MyFragmentSubscriber extends rx.Subscriber<Boolean> {
    public final MyFragment fragment;

    public MyFragmentSubscriber(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(Boolean started) {
        fragment.syncStarted = started;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        fragment.syncStarted = false;
        e.printStackTrace();
    }
}
