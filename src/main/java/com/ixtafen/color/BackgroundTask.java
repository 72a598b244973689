package com.ixtafen.color;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import java.util.List;

/**
 * One Runnable class for several screens; kind decides what a and b are. 0 shows search
 * suggestions (SearchFragment, list), 1 and 4 repeat an import click after a permission grant
 * (listener, anchor view), 3 ends the login screen after its broadcast (ActionReceiver, context),
 * 5 hands the splash's next step to the main thread (Handler, Runnable).
 */
public final class BackgroundTask implements Runnable {
    public final int kind;
    public final Object a;
    public final Object b;

    public BackgroundTask(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ((SearchFragment) a).adapter.setItems((List) b);
                return;
            case 1:
                ((ImportChoiceListener) a).onClick((View) b);
                return;
            case 3: {
                Activity activity = (Activity) ((ActionReceiver) a).target;
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                return;
            }
            case 4:
                ((ImageSourceClickListener) a).onClick((View) b);
                return;
            default:
                ((Handler) a).post((Runnable) b);
        }
    }
}
