/*
 * Reduces a stream's outcome to a single success flag, so subclasses only implement setSuccess.
 * Each next value reports true, an error prints its trace (if present) and reports false, and
 * completion reports nothing. Next values must be Strings, because onNext(Object) casts them.
 */
package com.ixtafen.color;

import app.reactive.AbstractSubscriber;

public abstract class ResultSubscriber extends AbstractSubscriber {
    public abstract void setSuccess(boolean z);

    @Override
    public final void onCompleted() {
    }

    @Override
    public void onError(Throwable th) {
        if (th != null) {
            th.printStackTrace();
        }
        setSuccess(false);
    }

    @Override
    public void onNext(Object obj) {
        onNext((String) obj);
    }

    public void onNext(String str) {
        setSuccess(true);
    }
}
