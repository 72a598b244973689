package app.feedback;

import android.view.View;
import android.widget.Button;

import app.support.CacheFileNames;
import app.ui2.DispatchRunnable;
import app.ui2.FeedbackInfo;
import app.ui2.HttpClientHolder;
import app.ui2.LruMap;
import com.ixtafen.feedback.view.FeedbackAnimView;
import style.AdCallback;

import java.util.concurrent.Future;

/**
 * The data and threads behind one feedback dialog: what is sent (info), the dialog's settings
 * (callback), the screenshots in memory, the reason list's address and the pending load.
 */
public final class FeedbackState {
    public final AdCallback callback;
    public final String source;
    public final FeedbackInfo info;
    public final CacheFileNames cacheNames = new CacheFileNames();
    public final LruMap bitmaps = new LruMap();
    public final HttpClientHolder httpHolder = new HttpClientHolder();
    public final String endpoint;
    public Future loadTask;

    public FeedbackState(AdCallback callback, String source, FeedbackInfo info) {
        this.callback = callback;
        this.source = source;
        this.info = info;
        this.endpoint = localserver.Hosts.url("https://feedback/reasons");
    }

    /**
     * Hides the button, shows the loading spinner and sends the feedback in the background;
     * DispatchRunnable kind 0 shows the result and then runs onDone.
     */
    public final void submit(Button button, FeedbackAnimView animView, Runnable onDone, boolean inApp) {
        button.setVisibility(View.INVISIBLE);
        animView.startLoading();
        cacheNames.executor.execute(new DispatchRunnable(this, inApp, button.getContext(), animView, onDone, button));
    }

    /**
     * ended is false when the dialog closes only to hand over to the other feedback dialog; the
     * pending load and the screenshots in memory are dropped only when the session ends.
     */
    public final void onDismissed(boolean ended) {
        if (!ended) return;
        Future task = loadTask;
        loadTask = null;
        if (task != null) task.cancel(true);
        bitmaps.clear();
    }
}
