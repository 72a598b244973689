package com.ixtafen.color;

import rx.Observable;
import rx.Subscriber;

/**
 * The source of LoginActivity.legacyLogin (kind 1): hands the user session to the login subscriber,
 * unless done says that login has already been handled.
 */
public final class SessionOnSubscribe implements Observable.OnSubscribe<UserSession> {
    public final int kind;
    public final boolean[] done;
    public final UserSession session;

    public SessionOnSubscribe(int kind, boolean[] done, UserSession session) {
        this.kind = kind;
        this.done = done;
        this.session = session;
    }

    @Override
    public void call(Subscriber<? super UserSession> subscriber) {
        if (!this.done[0]) {
            subscriber.onNext(this.session);
        }
        subscriber.onCompleted();
    }
}
