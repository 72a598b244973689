package app.coloring.ui;

import com.ixtafen.color.ResultCallback;

/**
 * Declares nothing of its own beyond ResultCallback.
 */
public interface ExtendedListener extends ResultCallback {
}
