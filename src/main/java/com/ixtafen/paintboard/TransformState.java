/*
 * Plain scale and translation holder; GestureHandler starts it at identity.
 */
package com.ixtafen.paintboard;

public final class TransformState {
    public float scale;
    public float translateX;
    public float translateY;
}
