/*
 * A callback of type o8.a_2 that finishes the given ColorByNumberActivity_ and returns
 * kotlin.Unit. The mode 0 branch and the default branch both call finish(), so every mode value
 * ends the activity the same way.
 */
package app.color.ui;

import com.ixtafen.colorbynumber.ColorByNumberActivity_;

public final class FinishAction implements o8.a_2 {
    public final ColorByNumberActivity_ activity;
    public final int mode;

    public FinishAction(ColorByNumberActivity_ activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        ColorByNumberActivity_ colorByNumberActivity_ = activity;

        switch (mode) {
            case 0:
                colorByNumberActivity_.finish();
                break;
            default:
                colorByNumberActivity_.finish();
        }

        return kotlin.Unit.INSTANCE;
    }
}
