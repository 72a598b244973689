/*
 * Rx observer that opens ColorActivity for each emitted Pattern and finishes the DrawActivity on
 * completion or on error, printing the error's stack trace first.
 */
package ui;

import com.ixtafen.color.color.ColorActivity;
import com.ixtafen.color.create.DrawActivity;
import com.ixtafen.color.data.Pattern;

public final class PatternObserver implements rx.Observer {
    public final DrawActivity activity;

    public PatternObserver(DrawActivity drawActivity) {
        this.activity = drawActivity;
    }

    @Override // rx.Observer
    public final void onCompleted() {
        this.activity.finish();
    }

    @Override // rx.Observer
    public void onError(Throwable th) {
        th.printStackTrace();
        this.activity.finish();
    }

    public void onNext(Pattern pattern) {
        ColorActivity.show(this.activity, pattern);
    }

    @Override // rx.Observer
    public void onNext(Object obj) {
        // Casts each untyped item to Pattern, so an item of any other type throws
        // ClassCastException.
        onNext((Pattern) obj);
    }
}
