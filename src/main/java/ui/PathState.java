/*
 * Mutable record of one path: its index, Path, width, and visible and closed flags, all public and
 * holding Java defaults until set.
 */
package ui;

import android.graphics.Path;

public final class PathState {
    public int index;
    public Path path;
    public float width;
    public boolean visible;
    public boolean closed;
}
