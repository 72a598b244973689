// Stand-in for Firebase Storage's StorageMetadata.MetadataValue under a renamed name: a value the
// caller set.
package core;

public class MetadataValue {
    public final Object value;
    public final boolean userProvided;

    private MetadataValue(Object value, boolean userProvided) {
        this.value = value;
        this.userProvided = userProvided;
    }

    public static MetadataValue of(Object value) {
        return new MetadataValue(value, true);
    }
}
