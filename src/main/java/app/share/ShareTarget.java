/*
 * Marker interface that adds nothing to StateListener.
 */
package app.share;

import com.ixtafen.color.StateListener;

public interface ShareTarget extends StateListener {
}
