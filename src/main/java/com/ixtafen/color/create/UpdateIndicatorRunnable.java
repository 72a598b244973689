/*
 * Hides the loading indicator and shows the index bitmap being filled.
 */
package com.ixtafen.color.create;

public class UpdateIndicatorRunnable implements Runnable {
    public final FillCallback callback;
    public boolean init;

    public UpdateIndicatorRunnable(FillCallback listener) {
        callback = listener;
        init = true;
    }

    @Override
    public void run() {
        // FillCallback posts a new instance for each update, so this branch runs on every posted
        // update.
        if (init) {
            callback.worker.presenter.view.setLoadingIndicator(false);
            init = false;
        }
        callback.worker.presenter.view.showIdx(callback.bitmap);
    }
}
