package com.ixtafen.color;

/** A screen that unlocks its picture when the user spends tickets on it. */
public interface TicketListener {
    void handleTicketUse();
}
