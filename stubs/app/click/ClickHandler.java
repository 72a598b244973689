// Stands in for Butter Knife's DebouncingOnClickListener (butterknife.internal) under the name the
// renaming build gave it: the first click of a frame goes to onViewClick, further clicks in the same
// frame are dropped. Butter Knife's own class makes onClick final, which subclasses here override.
package app.click;

import android.view.View;

public abstract class ClickHandler implements View.OnClickListener {
    static boolean enabled = true;
    private static final Runnable ENABLE_AGAIN = () -> enabled = true;

    @Override
    public void onClick(View v) {
        if (enabled) {
            enabled = false;
            v.post(ENABLE_AGAIN);
            onViewClick(v);
        }
    }

    public void onViewClick(View v) {
    }
}
