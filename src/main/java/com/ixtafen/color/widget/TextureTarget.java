/*
 * Builds one shader program at construction and draws textured shapes with it. The fragment shader
 * reads a distance from the texture's alpha and turns it into coverage with smoothstep around 0.5,
 * then outputs the colour multiplied by that coverage. Texture, geometry and colour come with each
 * draw call. setScale sets the edge width: at scale 1 coverage ramps over distances 0.25 to 0.75,
 * and at scale 2 over 0.375 to 0.625. Scales under 0.01 are clamped, which caps the band
 * half-width at 25.
 */
package com.ixtafen.color.widget;

import android.opengl.GLES20;

/**
 * The shader program of SDFTextureView: it draws a signed-distance-field texture (the distance in
 * its alpha) as a sharp shape in one colour, the edge softened by the current scale.
 */
public final class TextureTarget {
    public enum Kind {
        TEXTURE_2D
    }

    private static final String VERTEX = "uniform mat4 uMVP;\n"
            + "uniform vec2 uTexScale;\n"
            + "attribute vec4 aPosition;\n"
            + "attribute vec2 aTexCoord;\n"
            + "varying vec2 vTexCoord;\n"
            + "void main() {\n"
            + "  gl_Position = uMVP * aPosition;\n"
            + "  vTexCoord = aTexCoord;\n"
            + "}\n";
    private static final String FRAGMENT = "precision mediump float;\n"
            + "uniform sampler2D uTexture;\n"
            + "uniform vec3 uColor;\n"
            + "uniform float uSmoothing;\n"
            + "varying vec2 vTexCoord;\n"
            + "void main() {\n"
            + "  float d = texture2D(uTexture, vTexCoord).a;\n"
            + "  float a = smoothstep(0.5 - uSmoothing, 0.5 + uSmoothing, d);\n"
            + "  gl_FragColor = vec4(uColor * a, a);\n"
            + "}\n";

    public final Kind kind;
    public final int program;
    public int textureId;
    public float[] texCoords = {1f, 1f};
    public float scale = 1f;

    public TextureTarget(Kind kind) {
        this.kind = kind;
        program = GlUtils.createProgram(VERTEX, FRAGMENT);
    }

    public void bind(int textureId) {
        this.textureId = textureId;
    }

    public void setTexCoords(float[] texCoords) {
        this.texCoords = texCoords;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void draw(float[] mvp, ShapeGeometry geometry, int texture, float[] color) {
        GLES20.glUseProgram(program);
        GLES20.glEnable(GLES20.GL_BLEND);
        // Source factor ONE matches the shader's premultiplied output (uColor * a, a), so half
        // coverage adds half the colour over half of what lies behind.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uMVP"), 1, false, mvp, 0);
        // The texCoords pair set through setTexCoords is sent here as uTexScale.
        GLES20.glUniform2f(GLES20.glGetUniformLocation(program, "uTexScale"), texCoords[0], texCoords[1]);
        GLES20.glUniform3f(GLES20.glGetUniformLocation(program, "uColor"), color[0], color[1], color[2]);
        // A larger picture on screen needs a narrower edge band to stay sharp.
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "uSmoothing"), 0.25f / Math.max(scale, 0.01f));
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uTexture"), 0);
        int position = GLES20.glGetAttribLocation(program, "aPosition");
        int texCoord = GLES20.glGetAttribLocation(program, "aTexCoord");
        GLES20.glEnableVertexAttribArray(position);
        // A stride of 8 bytes means two floats per vertex, x and y; the texture coordinates use
        // the same layout.
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 8, geometry.vertices);
        GLES20.glEnableVertexAttribArray(texCoord);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 8, geometry.texCoords);
        // Four vertices drawn as a triangle strip form the two triangles of the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, geometry.vertexCount);
        // Both arrays are disabled again so they do not stay enabled for later draws.
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(texCoord);
    }
}
