package com.ixtafen.color.widget;

import java.nio.FloatBuffer;

/**
 * Vertices and texture coordinates of a shape drawn as a triangle strip.
 */
public final class ShapeGeometry {
    public enum Kind {
        /** The square -1..1 on both axes with the whole texture on it. */
        FULL_RECTANGLE
    }

    public final Kind kind;
    public final FloatBuffer vertices;
    public final FloatBuffer texCoords;
    public final int vertexCount = 4;

    public ShapeGeometry(Kind kind) {
        this.kind = kind;
        vertices = GlUtils.floatBuffer(new float[]{-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f});
        texCoords = GlUtils.floatBuffer(new float[]{0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f});
    }
}
