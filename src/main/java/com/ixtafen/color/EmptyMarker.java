/*
 * Declares EmptyMarker, an interface with no methods or constants.
 */
package com.ixtafen.color;

public interface EmptyMarker {}
