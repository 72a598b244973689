package app.callbacks2;

import android.app.Dialog;

/**
 * An animation callback that holds its dialog; DispatchRunnable kind 3 dismisses that dialog.
 */
public class TouchHandler {
    public final Dialog dialog;

    public TouchHandler(Dialog dialog) {
        this.dialog = dialog;
    }
}
