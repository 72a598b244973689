/*
 * An interface that declares no members, so implementing it adds no methods.
 */
package com.ixtafen.color;

public interface EmptyMarker2 {
}
