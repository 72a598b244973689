/*
 * Scroll listener for MainActivity lists that dismisses any AdManager popup as soon as the user
 * starts dragging; both type branches behave the same.
 */
package app.coloring.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.AdManager;

import com.ixtafen.color.ActivityScrollListener;
import com.ixtafen.color.MainActivity;

public final class MainScrollListener extends ActivityScrollListener {
    public final int type;

    public MainScrollListener(MainActivity mainActivity, int i) {
        super(mainActivity);
        this.type = i;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        switch (this.type) {
            case 0:
                // State 1 is RecyclerView.SCROLL_STATE_DRAGGING; idle and settling states leave
                // the popup open.
                if (i == 1) {
                    AdManager.getInstance().dismiss();
                    return;
                }
                return;
            default:
                if (i == 1) {
                    AdManager.getInstance().dismiss();
                    return;
                }
                return;
        }
    }
}
