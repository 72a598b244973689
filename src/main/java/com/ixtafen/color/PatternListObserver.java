package com.ixtafen.color;

import com.ixtafen.color.data.Pattern;

import java.util.List;

import rx.Observer;

/** Shows the creation tab's stored AI works once they are queried (see PatternListSubscriber). */
public final class PatternListObserver implements Observer<List<Pattern>> {
    public final CreationPagerAdapter adapter;

    public PatternListObserver(CreationPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onNext(List<Pattern> patterns) {
        new PatternListSubscriber(adapter.fragment).onNext(patterns);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }
}
