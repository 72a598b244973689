/*
 * Draws one bitmap as a textured quad with OpenGL ES 2 on a dedicated render thread, and maps the
 * view's 2D Matrix transform onto that quad. The render thread is also the surface listener. It
 * waits on a lock until a SurfaceTexture arrives or a quit is asked for, then builds an EGL
 * context and surface and redraws without pause until the texture is destroyed, after which it
 * tears EGL down and waits again. GL state is rebuilt lazily on the first frame after each new
 * surface. The caller must call init with a bitmap before a surface can be drawn.
 */
package com.ixtafen.color.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.util.AttributeSet;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SDFTextureView extends TextureView {

    /**
     * Returned from onSurfaceTextureDestroyed; when it is false, the render thread releases the
     * SurfaceTexture itself after tearing down EGL.
     */
    private static volatile boolean systemReleasesTexture = true;
    private Bitmap bitmap;
    private RenderThread renderThread;

    public SDFTextureView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOpaque(false);
        renderThread = new RenderThread(context);
        setSurfaceTextureListener(renderThread);
    }

    /**
     * The callback argument is not stored; starting the thread more than once throws, so init must
     * run only once.
     */
    public void init(Bitmap bitmap, RenderCallback callback) {
        this.bitmap = bitmap;
        renderThread.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        renderThread.requestQuit();
    }

    public void update(Matrix matrix) {
        renderThread.applyTransform(matrix);
    }

    public interface RenderCallback {
    }

    private class RenderThread extends Thread implements SurfaceTextureListener {
        private Object lock = new Object();
        private SurfaceTexture surfaceTexture;
        private EglManager eglManager;
        private boolean quit;
        SpriteRenderer renderer;
        TextureTarget texture;
        QuadShape shape;
        float viewAspect;
        float viewWidth;
        float viewHeight;
        int textureWidth;
        boolean ready;
        float[] matrixValues = new float[9];
        float[] projectionMatrix = new float[16];
        float widthScale = 1f;
        float textureAspect = 1f;
        float initialScale = -1f;
        float baseY = 0f;
        float baseX = 0f;

        public RenderThread(Context context) {
            super("TextureViewGL Renderer");
        }

        /**
         * Keeps drawing until surfaceTexture becomes null; quit is not checked here, so a running
         * loop ends only when the surface is destroyed.
         */
        private void renderLoop(EglSurface surface) {
            while (true) {
                synchronized (lock) {
                    if (surfaceTexture == null) {
                        return;
                    }
                }
                if (!ready) {
                    initGl(surface.width(), surface.height());
                }

                // render
                GLES20.glClearColor(0, 0, 0, 0);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                renderer.draw(texture, projectionMatrix);
                surface.swapBuffers();
            }
        }

        public void requestQuit() {
            synchronized (lock) {
                quit = true;
                lock.notify();
            }
        }

        /**
         * Runs on the render thread with the EGL surface current. widthScale is display width over
         * view width, for example 1080 over 540 gives 2. The ortho projection spans from
         * -viewAspect to viewAspect in x and from -1 to 1 in y.
         */
        void initGl(int w, int h) {
            viewWidth = w;
            viewHeight = h;
            widthScale = getResources().getDisplayMetrics().widthPixels / viewWidth;

            viewAspect = viewWidth / viewHeight;
            ShapeGeometry fullRectangle = new ShapeGeometry(ShapeGeometry.Kind.FULL_RECTANGLE);
            renderer = new SpriteRenderer(fullRectangle);
            textureWidth = bitmap.getWidth();
            int textureHeight = bitmap.getHeight();
            textureAspect = (float) textureWidth / textureHeight;
            int textureId = GlUtils.createTexture(bitmap);
            renderer.setTextureId(textureId);
            texture = new TextureTarget(TextureTarget.Kind.TEXTURE_2D);
            texture.bind(textureId);
            texture.setTexCoords(new float[]{textureAspect, 1f});
            shape = new QuadShape();
            renderer.setColor(1, 0, 0);
            texture.setScale(1);
            android.opengl.Matrix.orthoM(projectionMatrix, 0, -viewAspect, viewAspect, -1f, 1f, 3f, 7f);
            ready = true;
        }

        /**
         * Called from the caller's thread and does nothing until the first frame has run initGl.
         * The first matrix seen becomes the baseline, and scale is measured relative to its X
         * scale.
         */
        void applyTransform(Matrix matrix) {
            if (!ready) return;
            matrix.getValues(matrixValues);
            if (initialScale < 0) {
                initialScale = matrixValues[Matrix.MSCALE_X];
                baseY = matrixValues[Matrix.MTRANS_Y] * (1f + 1e-7f);
                baseX = matrixValues[Matrix.MTRANS_X];
            }
            float scale = matrixValues[Matrix.MSCALE_X] / initialScale;
            float dx = 0, dy = 0;
            // For a texture narrower than the view, dx is the offset of the image centre from the
            // view centre in half-widths of the image. For example, with width 1000, scale 0.5,
            // transX 100 and view width 800: (100 + 250 - 400) / 250 = -0.2.
            if (textureAspect < viewAspect) {
                dx = (matrixValues[Matrix.MTRANS_X] + matrixValues[Matrix.MSCALE_X] * textureWidth / 2f - viewWidth / 2f) / (matrixValues[Matrix.MSCALE_X] * textureWidth / 2f);
                // The vertical shift from the baseline is turned into GL units, where the view
                // height maps to 2, and then corrected for the current scale.
                dy = ((baseY - matrixValues[Matrix.MTRANS_Y]) / viewHeight * 2f + 1f - scale) / scale;
            } else {
                dx = (matrixValues[Matrix.MTRANS_X] / viewWidth * 2f + scale - 1f) / scale;
                dy = ((baseY - matrixValues[Matrix.MTRANS_Y]) / viewHeight * 2f * textureAspect / viewAspect + 1f - scale) / scale;
                scale *= viewAspect;
            }
            renderer.setTranslation(dx, dy);
            if (textureAspect < viewAspect) {
                renderer.setScale(scale * textureAspect, scale);
            } else {
                renderer.setScale(scale, scale / textureAspect);
            }

            texture.setScale(scale * widthScale);
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            synchronized (lock) {
                surfaceTexture = surface;
                lock.notify();
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            synchronized (lock) {
                this.surfaceTexture = null;
            }
            return systemReleasesTexture;
        }

        @Override
        public void run() {
            SurfaceTexture localSurface = null;
            while (true) {
                synchronized (lock) {
                    // The quit flag is checked only here, between surfaces.
                    while (!quit && surfaceTexture == null) {
                        try {
                            lock.wait();
                        } catch (InterruptedException e) {
                            throw new RuntimeException(e);
                        }
                    }
                    if (quit) {
                        return;
                    }
                    localSurface = surfaceTexture;
                }
                eglManager = new EglManager(null, 2);
                EglSurface surface = new EglSurface(eglManager, localSurface);
                surface.makeCurrent();
                renderLoop(surface);
                // Cleared so that initGl runs again for the next surface, which comes with a new
                // EGL context.
                ready = false;
                surface.release();
                eglManager.release();
                if (!systemReleasesTexture) {
                    localSurface.release();
                }
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }
    }
}
