// Stand-in for Firebase Storage's StorageMetadata.Builder under a renamed name: target holds the
// metadata being built (its field a the content type); build() hands it over.
package builders;

import com.google.firebase.messaging.ObjectSlots;

public class MetadataBuilder {
    public final int kind;
    public final Object target = new ObjectSlots();

    public MetadataBuilder(int kind) {
        this.kind = kind;
    }

    public ObjectSlots build() {
        return (ObjectSlots) target;
    }
}
