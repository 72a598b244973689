package style;

import feedback.ui.Margin;

/**
 * Settings of the feedback dialogs: their theme and the margins for normal and large screens.
 */
public final class AdCallback {
    public final int themeResId;
    public final Margin normalMargin = new Margin();
    public final Margin largeMargin = new Margin();

    public AdCallback(int themeResId) {
        this.themeResId = themeResId;
    }
}
