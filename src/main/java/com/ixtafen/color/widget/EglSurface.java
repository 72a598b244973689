/*
 * Wraps one EGL window surface made with the manager's display and config. width and height ask
 * EGL for the surface's current size, while makeCurrent and swapBuffers delegate to the manager
 * with this surface.
 */
package com.ixtafen.color.widget;

import android.opengl.EGL14;
import android.opengl.EGLSurface;

/**
 * The window surface SDFTextureView draws into, made from its SurfaceTexture.
 */
public final class EglSurface {
    public final EglManager manager;
    public EGLSurface surface;

    public EglSurface(EglManager manager, Object nativeWindow) {
        this.manager = manager;
        surface = EGL14.eglCreateWindowSurface(manager.display, manager.config, nativeWindow,
                new int[]{EGL14.EGL_NONE}, 0);
    }

    private int query(int what) {
        int[] value = new int[1];
        EGL14.eglQuerySurface(manager.display, surface, what, value, 0);
        return value[0];
    }

    public int width() {
        return query(EGL14.EGL_WIDTH);
    }

    public int height() {
        return query(EGL14.EGL_HEIGHT);
    }

    public void makeCurrent() {
        manager.makeCurrent(surface);
    }

    public boolean swapBuffers() {
        return manager.swapBuffers(surface);
    }

    /**
     * Destruction goes through manager.display, so this must run before EglManager.release
     * terminates that display.
     */
    public void release() {
        EGL14.eglDestroySurface(manager.display, surface);
        surface = EGL14.EGL_NO_SURFACE;
    }
}
