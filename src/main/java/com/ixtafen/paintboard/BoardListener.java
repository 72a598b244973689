package com.ixtafen.paintboard;

/**
 * Declares no methods.
 */
public interface BoardListener {
}
