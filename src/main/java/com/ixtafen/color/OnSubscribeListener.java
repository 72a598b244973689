/*
 * Callback for telling a listener that a subscription succeeded.
 */
package com.ixtafen.color;

public interface OnSubscribeListener {
    void onSubscribeSuccess();
}
