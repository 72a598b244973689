// Stand-in for a Firebase Realtime Database reference under its second renamed name (a(child), b(value) setValue; null removes).
package E4;

import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;

public class e extends DatabaseReference {
    public e(String path) {
        super(path);
    }

    public e a(String child) {
        return new e(path.isEmpty() ? child : path + "/" + child);
    }

    public Task<Void> b(Object value) {
        return setValue(value);
    }
}
