/*
 * Single-method callback interface; implementers define what handleTicketUse does.
 */
package com.ixtafen.color;

public interface TicketUseHandle {
    void handleTicketUse();
}
