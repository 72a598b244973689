// Stands in for Firebase Storage's StorageMetadata.MetadataValue under its shrunk name (the upload
// metadata's content type as set by the app, and the other metadata fields TaggedHolder copies,
// which reaches it as values.TrackedValue): a value the user provided, or a default.
package media;

public final class MimeType {
    public final Object value;
    public final boolean userProvided;

    private MimeType(Object value, boolean userProvided) {
        this.value = value;
        this.userProvided = userProvided;
    }

    /** A value set by the app, such as "image/jpeg". */
    public static MimeType parse(String value) {
        return new MimeType(value, true);
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    public static MimeType userProvided(Object value) {
        return new MimeType(value, true);
    }

    public static MimeType defaultValue(Object value) {
        return new MimeType(value, false);
    }

    public boolean isUserProvided() {
        return userProvided;
    }
}
