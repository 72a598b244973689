package com.ixtafen.color.widget;

/**
 * A unit quad: the full-rectangle geometry SDFTextureView keeps for its frames.
 */
public final class QuadShape {
    public final ShapeGeometry geometry = new ShapeGeometry(ShapeGeometry.Kind.FULL_RECTANGLE);
}
