// Stands in for Firebase Storage's StorageMetadata.MetadataValue under its shrunk name (the upload
// metadata's content type as set by the app): a value the user provided.
package media;

public final class MimeType {
    public final String value;
    public final boolean userProvided;

    private MimeType(String value, boolean userProvided) {
        this.value = value;
        this.userProvided = userProvided;
    }

    /** A value set by the app, such as "image/jpeg". */
    public static MimeType parse(String value) {
        return new MimeType(value, true);
    }

    @Override
    public String toString() {
        return value;
    }
}
