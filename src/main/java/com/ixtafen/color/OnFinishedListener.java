/*
 * Callback with a single no-argument method, fired when some operation ends.
 */
package com.ixtafen.color;

public interface OnFinishedListener {
    void onFinished();
}
