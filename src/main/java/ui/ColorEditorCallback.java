/*
 * Marker interface that adds no members to ResultCallback; EditActionRunnable casts values of this
 * type to EditActivity.
 */
package ui;

import com.ixtafen.color.ResultCallback;

public interface ColorEditorCallback extends ResultCallback {
}
