package com.ixtafen.color;

import io.realm.y_2;

/**
 * Error callback of an asynchronous Realm transaction; kind names the caller (4: opening a
 * post's or generated pattern). The failure is logged and nothing is opened.
 */
public final class DispatchingCallback implements y_2 {
    public final int kind;

    public DispatchingCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onError(Throwable error) {
        error.printStackTrace();
    }
}
