// Stand-in for a view that pads itself by the system window insets, under a renamed name.
package insets;

import android.content.Context;
import android.widget.FrameLayout;

public class PaddingView extends FrameLayout {
    public int bottomInset;
    public int leftInset;
    public int rightInset;

    public PaddingView(Context context) {
        super(context);
    }

    public void applyInsets() {
        setPadding(leftInset, getPaddingTop(), rightInset, bottomInset);
    }
}
