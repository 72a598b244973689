/*
 * Extends ResultCallback without adding any members of its own.
 */
package app.dispatch;

import com.ixtafen.color.ResultCallback;

public interface PatternListener extends ResultCallback {
}
