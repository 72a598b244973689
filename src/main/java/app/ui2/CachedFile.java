/*
 * Pairs a name with a java.io.File; a null name throws NullPointerException in the constructor.
 */
package app.ui2;

public final class CachedFile {
    public final String name; public final java.io.File file;
    public CachedFile(String name, java.io.File dir) {
        this.name = java.util.Objects.requireNonNull(name);
        this.file = dir;
    }
}
