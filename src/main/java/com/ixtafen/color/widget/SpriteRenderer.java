/*
 * Keeps one sprite's texture, tint, scale and translation; draw folds them into a model matrix and
 * passes the result to TextureTarget.draw.
 */
package com.ixtafen.color.widget;

import android.opengl.Matrix;

/**
 * A textured shape with a position, a scale and a colour, drawn through a TextureTarget program.
 */
public final class SpriteRenderer {
    public final ShapeGeometry geometry;
    public int textureId;
    public final float[] color = {1f, 1f, 1f};
    public float scaleX = 1f, scaleY = 1f, translateX, translateY;
    private final float[] model = new float[16];
    private final float[] mvp = new float[16];

    public SpriteRenderer(ShapeGeometry geometry) {
        this.geometry = geometry;
    }

    public void setTextureId(int textureId) {
        this.textureId = textureId;
    }

    public void setColor(float r, float g, float b) {
        color[0] = r;
        color[1] = g;
        color[2] = b;
    }

    public void setScale(float x, float y) {
        scaleX = x;
        scaleY = y;
    }

    public void setTranslation(float x, float y) {
        translateX = x;
        translateY = y;
    }

    public void draw(TextureTarget program, float[] projection) {
        Matrix.setIdentityM(model, 0);
        Matrix.translateM(model, 0, translateX, translateY, -5f);
        Matrix.scaleM(model, 0, scaleX, scaleY, 1f);
        // mvp = projection × translate × scale, so scaling happens about the quad's centre before
        // the move: with scale 2 and translation (0.5, 0), corner (1, 1) lands at (2.5, 2, -5).
        Matrix.multiplyMM(mvp, 0, projection, 0, model, 0);
        program.draw(mvp, geometry, textureId, color);
    }
}
