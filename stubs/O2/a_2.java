// Stand-in for the FirebaseUI Firestore paging item comparison under its renamed name: documents
// are the same item by id and the same content by data.
package O2;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.google.firebase.firestore.DocumentSnapshot;

import java.util.Objects;

public class a_2 extends DiffUtil.ItemCallback<DocumentSnapshot> {
    public final Object parser;

    public a_2(Object parser) {
        this.parser = parser;
    }

    @Override
    public boolean areItemsTheSame(@NonNull DocumentSnapshot a, @NonNull DocumentSnapshot b) {
        return a.getId().equals(b.getId());
    }

    @Override
    public boolean areContentsTheSame(@NonNull DocumentSnapshot a, @NonNull DocumentSnapshot b) {
        return Objects.equals(a.getData(), b.getData());
    }
}
