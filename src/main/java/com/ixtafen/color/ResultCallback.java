package com.ixtafen.color;

/**
 * The base of the screens' view interfaces (PatternsView, MainListener, ...) and of ShareFragment:
 * it asks for no members of its own.
 */
public interface ResultCallback {
}
