package app.main.ui;

import com.ixtafen.color.ResultCallback;

/**
 * Declares no members beyond those of ResultCallback.
 */
public interface MainListener extends ResultCallback {

}
