package com.ixtafen.color.my;

import android.content.Intent;

import com.ixtafen.color.SyncService;

import java.util.concurrent.Callable;

/** A background task of the "my works" tab. Kind 0: asks the sync service to fetch the user's works. */
public final class MyFragmentTask implements Callable<Boolean> {
    public final MyFragment fragment;
    public final int kind;

    public MyFragmentTask(MyFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Boolean call() {
        android.content.Context context = fragment.session.context;
        return context.startService(new Intent(context, SyncService.class).setAction("ACTION_DOWNLOAD")) != null;
    }
}
