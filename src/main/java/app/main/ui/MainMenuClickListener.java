/*
 * Sends a main-fragment menu click to a fragment handler chosen by action code. Code 0 runs
 * onSearchClick, 1 runs onSubscribeClick, 2 runs noop, and 3 or any other code runs alertClick.
 */
package app.main.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import com.ixtafen.color.main.MainFragment;

/**
 * Extends the ButterKnife debouncing listener, so the base class's onClick filters rapid repeat
 * taps and then calls doClick.
 */
public final class MainMenuClickListener extends DebouncingOnClickListener {
    public final int action;
    public final MainFragment fragment;

    public MainMenuClickListener(MainFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        switch (action) {
            case 0:
                fragment.onSearchClick(view);
                return;
            case 1:
                fragment.onSubscribeClick(view);
                return;
            case 2:
                fragment.noop(view);
                return;
            case 3:
                fragment.alertClick(view);
                return;
            default:
                fragment.alertClick(view);
                return;
        }
    }
}
