// Stand-in for GalleryLayoutManager's scroll listener (library internals under a shrunk name):
// when the list comes to rest, the item the snap helper centred becomes the selection.
package gallery;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import github.hellocsl.layoutmanager.gallery.GalleryLayoutManager;

public class GalleryScrollListener extends RecyclerView.OnScrollListener {
    public final GalleryLayoutManager manager;

    public GalleryScrollListener(GalleryLayoutManager manager) {
        this.manager = manager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        View snapped = manager.f.findSnapView(manager);
        if (snapped == null) {
            return;
        }
        int position = manager.getPosition(snapped);
        if (position != manager.c) {
            manager.c = position;
            if (manager.k != null) {
                manager.k.onPositionSelected(position);
            }
        }
    }
}
