/*
 * Receives a selected position together with an already flag.
 */
package com.ixtafen.colorbynumber;

public interface SelectCallback{
    void onSelect(int position, boolean already);
}
