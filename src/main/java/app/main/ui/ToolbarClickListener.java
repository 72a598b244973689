/*
 * Handles toolbar clicks for the main adapter by action code. Codes 0, 1 and any other code start
 * an ActivityRunnable with codes 3, 4 and 5, passed through the MainClickHandler gate. Code 2
 * opens the premium screen directly.
 */
package app.main.ui;

import android.view.View;

import app.paint.ActivityRunnable;
import com.ixtafen.color.Premium2Activity;
import com.ixtafen.color.main.MainAdapter;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int action;
    public final MainAdapter fragment;

    public ToolbarClickListener(MainAdapter fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        MainAdapter adapter = fragment;
        switch (action) {
            case 0:
                // The adapter's callback has to be a MainClickHandler, because its activity is the
                // launch context.
                MainClickHandler.runIfAllowed(new ActivityRunnable(((MainClickHandler)adapter.callback).activity, 3));
                return;
            case 1:
                MainClickHandler.runIfAllowed(new ActivityRunnable(((MainClickHandler)adapter.callback).activity, 4));
                return;
            // This path does not go through the gate, so it opens even while the gate is blocking.
            case 2:
                MainClickHandler cb = (MainClickHandler)adapter.callback;
                Premium2Activity.start(cb.activity);
                return;
            default:
                MainClickHandler.runIfAllowed(new ActivityRunnable(((MainClickHandler)adapter.callback).activity, 5));
        }
    }
}
