package ui;

import com.ixtafen.color.color.ColorActivity;
import com.ixtafen.color.create.DrawActivity;
import com.ixtafen.color.data.Pattern;

/**
 * Opens ColorActivity for each emitted Pattern and finishes the activity on completion or on
 * error.
 */
public final class PatternObserver implements n9.h {
    public final DrawActivity activity;

    public PatternObserver(DrawActivity drawActivity) {
        this.activity = drawActivity;
    }

    @Override // n9.h
    public final void onCompleted() {
        this.activity.finish();
    }

    @Override // n9.h
    public void onError(Throwable th) {
        th.printStackTrace();
        this.activity.finish();
    }

    public void onNext(Pattern pattern) {
        ColorActivity.start(this.activity, pattern);
    }

    @Override // n9.h
    public void onNext(Object obj) {
        // Items must be of type Pattern; any other type throws ClassCastException.
        onNext((Pattern) obj);
    }
}
