// Stand-in for the FirebaseUI Firestore paging adapter under its renamed name: shows the options'
// paged list of documents, each parsed by the options' parser and bound by a(holder, model);
// b() refreshes; startListening/stopListening follow the list.
package O2;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.firestore.SnapshotParser;
import com.google.firebase.firestore.DocumentSnapshot;

public abstract class p_2 extends PagedListAdapter<DocumentSnapshot, RecyclerView.ViewHolder> {
    public final q_2 options;
    private final Observer<PagedList<DocumentSnapshot>> observer = this::submitList;

    @SuppressWarnings("unchecked")
    public p_2(q_2 options) {
        super(options.diff);
        this.options = options;
        if (options.owner != null) {
            options.pagedList.observe(options.owner, observer);
        }
    }

    /** Binds one parsed item. */
    public abstract void a(RecyclerView.ViewHolder holder, Object model);

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DocumentSnapshot snapshot = getItem(position);
        Object parser = options.parser;
        a(holder, parser instanceof SnapshotParser ? ((SnapshotParser) parser).parseSnapshot(snapshot) : snapshot);
    }

    @SuppressWarnings("unchecked")
    public void startListening() {
        options.pagedList.observeForever(observer);
    }

    @SuppressWarnings("unchecked")
    public void stopListening() {
        options.pagedList.removeObserver(observer);
    }

    /** Reloads from the first page. */
    public void b() {
        PagedList<DocumentSnapshot> list = getCurrentList();
        if (list != null) {
            list.getDataSource().invalidate();
        }
    }
}
