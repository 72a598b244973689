package app.coloring.ui;

import com.ixtafen.color.EmptyMarker2;

/**
 * Declares nothing of its own beyond EmptyMarker2.
 */
public interface ExtendedListener extends EmptyMarker2 {
}
