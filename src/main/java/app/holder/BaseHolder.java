package app.holder;

import android.view.View;

/**
 * Holds the root view of one part of a feedback page and finds the views inside it.
 */
public class BaseHolder {
    public final View view;
    public final int kind;

    public BaseHolder(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    public final View findView(int id) {
        View result = view.findViewById(id);
        if (result == null) {
            throw new IllegalArgumentException("ID does not reference a View inside this View");
        }
        return result;
    }
}
