// Stand-in for a Firebase Realtime Database reference under a renamed name: its path, its
// database (the SDK's repo) and the writes the callers make, on the shared tree.
package database;

import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;

import core.DataPath;

public class DatabaseRef {
    public final Database repo;
    public final DataPath path;

    public DatabaseRef(Database repo, DataPath path) {
        this.repo = repo;
        this.path = path;
    }

    public DatabaseRef child(String child) {
        return new DatabaseRef(repo, path.child(new DataPath(child)));
    }

    public Task<Void> setValue(Object value) {
        return reference().setValue(value);
    }

    /** The same location under the real name (writes there notify its listeners). */
    public DatabaseReference reference() {
        return new DatabaseReference(path.toString());
    }
}
