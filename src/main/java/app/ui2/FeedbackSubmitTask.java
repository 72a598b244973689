/*
 * Runs one of two jobs chosen by kind. Kind 0 fetches a list for the presenter and posts it back
 * through the state's cacheNames; any other kind dismisses the presenter's dialog.
 */
package app.ui2;

import app.dispatch2.DispatchRunnable;
import app.net.ActivityUtils;
import app.feedback.FeedbackState;
import app.support.CacheFileNames;

import java.io.IOException;
import java.util.ArrayList;

public final class FeedbackSubmitTask implements Runnable {
    public final FeedbackPresenter feedback;

    public FeedbackSubmitTask(FeedbackPresenter feedback, int kind) {
        this.kind = kind;
        this.feedback = feedback;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                FeedbackPresenter presenter = this.feedback;

                try {
                    // busy is tested before the fetch and again after it, so a presenter that
                    // turns busy while the fetch runs gets no result.
                    if (!presenter.busy) {
                        FeedbackState loader = presenter.feedbackLoader;
                        ArrayList list = ActivityUtils.fetchList(loader.httpHolder, loader.endpoint);
                        // Cleared even when the result is then dropped, or when an IOException is
                        // thrown. Busy being set at the start leaves pendingTask untouched.
                        presenter.feedbackLoader.loadTask = null;
                        if (!presenter.busy) {
                            presenter.feedbackLoader.cacheNames.post(new DispatchRunnable(8, presenter, list));
                        }
                    }
                } catch (IOException e) {
                    // The failure path also clears loadTask, so it is null after any fetch that
                    // returns or throws IOException.
                    presenter.feedbackLoader.loadTask = null;
                    e.printStackTrace();
                }
                return;
            default:
                this.feedback.dialog.dismiss();
                return;
        }
    }

    public final int kind;
}
