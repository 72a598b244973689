// Stand-in for the FirebaseUI Firestore paging options under their renamed name: the paged list,
// the parser (a SnapshotParser), the item comparison and the lifecycle owner.
package O2;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

public class q_2 {
    public final LiveData pagedList;
    public final Object parser;
    public final a_2 diff;
    public final LifecycleOwner owner;

    public q_2(LiveData pagedList, Object parser, a_2 diff, LifecycleOwner owner) {
        this.pagedList = pagedList;
        this.parser = parser;
        this.diff = diff;
        this.owner = owner;
    }
}
