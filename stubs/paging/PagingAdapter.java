// Stand-in for FirebaseUI's FirestorePagingAdapter under a second renamed name: the O2.p_2 paging
// adapter with the members called by that name (onBindItem, onLoadingStateChanged, reload).
package paging;

import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.DocumentSnapshot;

public abstract class PagingAdapter extends O2.p_2 {

    public PagingAdapter(O2.q_2 options) {
        super(options);
    }

    public abstract void onBindItem(RecyclerView.ViewHolder holder, Object model);

    @Override
    public void a(RecyclerView.ViewHolder holder, Object model) {
        onBindItem(holder, model);
    }

    /** Told LOADED when a page arrived, FINISHED when the list came back empty. */
    public void onLoadingStateChanged(LoadingState state) {
    }

    @Override
    public void onCurrentListChanged(PagedList<DocumentSnapshot> previous, PagedList<DocumentSnapshot> current) {
        super.onCurrentListChanged(previous, current);
        onLoadingStateChanged(current == null || current.isEmpty() ? LoadingState.FINISHED : LoadingState.LOADED);
    }

    public void reload() {
        b();
    }
}
