package app.main.ui;

import com.ixtafen.color.EmptyMarker2;

/**
 * Declares no members beyond those of EmptyMarker2.
 */
public interface MainListener extends EmptyMarker2 {

}
