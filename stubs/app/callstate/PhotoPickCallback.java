// Stand-in for a library's stateless singleton callback (its INSTANCE is a TypedHolder kind's value).
package app.callstate;

public final class PhotoPickCallback {
    public static final PhotoPickCallback INSTANCE = new PhotoPickCallback();

    private PhotoPickCallback() {
    }
}
