// Stand-in for the GalleryLayoutManager library (github.hellocsl.layoutmanager.gallery), not served
// by Maven Central, with its fields under the shrunk names the app writes: a horizontal list whose
// items snap to the centre; the centred item is the selection, reported to k.
package github.hellocsl.layoutmanager.gallery;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import indicator.PositionListener;

public class GalleryLayoutManager extends LinearLayoutManager {
    /** First and last laid-out positions, the selected (centred) position, the orientation. */
    public int a, b, c, h;
    public SnapHelper f;
    public RecyclerView.OnScrollListener g;
    /** Told the position of each newly centred item. */
    public PositionListener k;

    public GalleryLayoutManager() {
        super(null, HORIZONTAL, false);
    }

    /** Takes over the list: lays it out, snaps its items and follows its scrolling. */
    public void attach(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(this);
        f.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(g);
    }

    public void c(RecyclerView recyclerView) {
        attach(recyclerView);
    }
}
