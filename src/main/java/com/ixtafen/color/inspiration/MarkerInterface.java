/*
 * Empty interface with no members, so it declares no behaviour.
 */
package com.ixtafen.color.inspiration;

public interface MarkerInterface {
}
