/*
 * Runs GL on its own thread, fed by TextureView callbacks that arrive on the UI thread. The
 * callbacks store or clear surfaceTexture under lock and notify it. run waits on that lock until a
 * texture or an exit request appears. It then builds an EGL display, context and config in a
 * BidTokenCache, wraps the texture in a window surface held by a BaseFragment, makes it current
 * and calls drawFrame. After drawFrame returns, the surface is destroyed before the EGL core is
 * released, and the loop goes back to waiting.
 */
package app.ui;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.Matrix;
import android.util.Log;
import android.view.TextureView;

import app.ads.results.BidTokenCache;

import com.ixtafen.color.widget.SDFTextureView;

public final class EglRenderThread extends Thread implements TextureView.SurfaceTextureListener {
    /**
     * Assigned on the render thread once the context exists; releaseEgl is called on it after each
     * window surface is torn down.
     */
    public BidTokenCache eglCore;
    public boolean exitRequested;
    /**
     * Monitor that guards surfaceTexture and exitRequested. run waits on it and
     * onSurfaceTextureAvailable notifies it, so both fields are meant to be written only while
     * holding it.
     */
    public final Object lock = new Object();
    public SurfaceTexture surfaceTexture;
    public final SDFTextureView textureView;
    
    public EglRenderThread(SDFTextureView sdfTextureView) {
        super("TextureViewGL Renderer");
        this.textureView = sdfTextureView;
    }
    
    @Override // java.lang.Runnable
    public final void run() {
        while (true) {
            SurfaceTexture surface;
            synchronized (this.lock) {
                // The wait sits in a loop, so a spurious wakeup, or a wakeup that finds the
                // texture already cleared, just waits again. An interrupt ends the thread through
                // a RuntimeException.
                while (!this.exitRequested && this.surfaceTexture == null) {
                    try {
                        this.lock.wait();
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                }
                if (this.exitRequested) {
                    return;
                }
                // The texture is copied to a local while the lock is held, so the rest of the pass
                // uses one value even if the UI thread clears the field meanwhile.
                surface = this.surfaceTexture;
            }
            // BidTokenCache serves as the EGL holder here, as the casts below show: primary keeps
            // the display, secondary the context and tertiary the chosen config.
            BidTokenCache core = new BidTokenCache(6);
            core.primary = EGL14.EGL_NO_DISPLAY;
            core.secondary = EGL14.EGL_NO_CONTEXT;
            core.tertiary = null;
            if (core.primary != EGL14.EGL_NO_DISPLAY) {
                throw new RuntimeException("EGL already set up");
            }
            EGLContext sharedContext = EGL14.EGL_NO_CONTEXT;
            core.primary = EGL14.eglGetDisplay(0);
            if (core.primary == EGL14.EGL_NO_DISPLAY) {
                throw new RuntimeException("unable to get EGL14 display");
            }
            int[] version = new int[2];
            // eglInitialize writes the major version into version[0] and the minor version into
            // version[1]; on failure primary is cleared before throwing.
            if (!EGL14.eglInitialize((EGLDisplay) core.primary, version, 0, version, 1)) {
                core.primary = null;
                throw new RuntimeException("unable to initialize EGL14");
            }
            // Try a GLES 3 context first and fall back to GLES 2
            EGLConfig config = core.chooseEglConfig(3);
            if (config != null) {
                // This attribute array and the one in the fallback differ only in the requested
                // version, 3 here and 2 there.
                EGLContext context3 = EGL14.eglCreateContext((EGLDisplay) core.primary, config, sharedContext, new int[]{12440, 3, 12344}, 0);
                // The GLES 3 context is kept only when eglGetError, called right after the create
                // call, returns 12288. Otherwise secondary stays EGL_NO_CONTEXT and the block
                // below builds a GLES 2 context instead.
                if (EGL14.eglGetError() == 12288) {
                    core.tertiary = config;
                    core.secondary = context3;
                }
            }
            if (((EGLContext) core.secondary) == EGL14.EGL_NO_CONTEXT) {
                EGLConfig config2 = core.chooseEglConfig(2);
                // Finding no config at either version is fatal for this pass.
                if (config2 == null) {
                    throw new RuntimeException("Unable to find a suitable EGLConfig");
                }
                EGLContext eglCreateContext = EGL14.eglCreateContext((EGLDisplay) core.primary, config2, sharedContext, new int[]{12440, 2, 12344}, 0);
                BidTokenCache.checkEglError("eglCreateContext");
                core.tertiary = config2;
                core.secondary = eglCreateContext;
            }
            int[] clientVersion = new int[1];
            // Reads back the version the context actually reports; the value is used only in the
            // log line.
            EGL14.eglQueryContext((EGLDisplay) core.primary, (EGLContext) core.secondary, 12440, clientVersion, 0);
            Log.d("Grafika", "EGLContext created, client version " + clientVersion[0]);
            this.eglCore = core;
            // BaseFragment holds the window surface. eglSurface starts as EGL_NO_SURFACE, and a
            // width or height of -1 means the size is not known yet, which drawFrame tests with
            // its less-than-zero checks.
            BaseFragment baseFragment = new BaseFragment();
            baseFragment.eglSurface = EGL14.EGL_NO_SURFACE;
            baseFragment.surfaceWidth = -1;
            baseFragment.surfaceHeight = -1;
            baseFragment.eglCore = core;
            // instanceof is also false for null. The texture was read under the lock, so it is
            // not null here.
            if (surface instanceof SurfaceTexture) {
                int[] surfaceAttribs = {12344};
                // The window surface is built on the same display and config the context was
                // created with, so the surface and the context share one config.
                baseFragment.eglSurface = EGL14.eglCreateWindowSurface((EGLDisplay) ((BidTokenCache) baseFragment.eglCore).primary, (EGLConfig) ((BidTokenCache) baseFragment.eglCore).tertiary, (Object) surface, surfaceAttribs, 0);
                BidTokenCache.checkEglError("eglCreateWindowSurface");
                if (((EGLSurface) baseFragment.eglSurface) == null) {
                    throw new RuntimeException("surface was null");
                }
                if (((BidTokenCache) baseFragment.eglCore).primary == EGL14.EGL_NO_DISPLAY) {
                    Log.d("Grafika", "NOTE: makeCurrent w/o display");
                }
                // The same surface is bound for both draw and read, and the context becomes
                // current on this thread, which any GL call made from drawFrame needs.
                if (!EGL14.eglMakeCurrent((EGLDisplay) ((BidTokenCache) baseFragment.eglCore).primary, (EGLSurface) baseFragment.eglSurface, (EGLSurface) baseFragment.eglSurface, (EGLContext) ((BidTokenCache) baseFragment.eglCore).secondary)) {
                    throw new RuntimeException("eglMakeCurrent failed");
                }
                drawFrame(baseFragment);
                // Teardown destroys the surface first, then calls releaseEgl on the core, and puts
                // the fragment's fields back to their starting values.
                EGL14.eglDestroySurface((EGLDisplay) ((BidTokenCache) baseFragment.eglCore).primary, (EGLSurface) baseFragment.eglSurface);
                baseFragment.eglSurface = EGL14.EGL_NO_SURFACE;
                baseFragment.surfaceHeight = -1;
                baseFragment.surfaceWidth = -1;
                this.eglCore.releaseEgl();
                int i = SDFTextureView.renderMode;
            } else {
                throw new RuntimeException("invalid surface: " + surface);
            }
        }
    }
    
    /**
     * Returns at once, without touching GL, when onSurfaceTextureDestroyed has cleared the
     * texture. The lock is held only for that check, not during the EGL work that follows.
     */
    public final void drawFrame(BaseFragment baseFragment) {
        synchronized (this.lock) {
            if (this.surfaceTexture == null) {
                return;
            }
        }
        // A negative size means the surface dimensions have not been read yet, so EGL is queried
        // for them.
        if (baseFragment.surfaceWidth < 0) {
            EGLSurface surface = (EGLSurface) baseFragment.eglSurface;
            BidTokenCache core = (BidTokenCache) baseFragment.eglCore;
            int[] width = new int[1];
            EGL14.eglQuerySurface((EGLDisplay) core.primary, surface, 12375, width, 0);
        }
        if (baseFragment.surfaceHeight < 0) {
            EGLSurface surface2 = (EGLSurface) baseFragment.eglSurface;
            BidTokenCache core2 = (BidTokenCache) baseFragment.eglCore;
            int[] height = new int[1];
            EGL14.eglQuerySurface((EGLDisplay) core2.primary, surface2, 12374, height, 0);
        }
        int widthPixels = this.textureView.getResources().getDisplayMetrics().widthPixels;
        TouchHandler touchHandler = new TouchHandler();
        int length = TouchHandler.vertices.length;
        touchHandler.coordsPerVertex = 3;
        // Builds a view matrix with the eye at z = 3, looking at the origin, with +y as up.
        Matrix.setLookAtM(new float[16], 0, 0.0f, 0.0f, 3.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f);
        int renderMode = SDFTextureView.renderMode;
        throw null;
    }
    
    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i2) {
        synchronized (this.lock) {
            // Hands the texture to run and wakes its wait. A single notify is enough because the
            // render thread is the only waiter on this lock.
            this.surfaceTexture = surfaceTexture;
            this.lock.notify();
        }
    }
    
    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i2) {
    }
    
    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        synchronized (this.lock) {
            // Clearing the field under the lock makes the next drawFrame check return early.
            this.surfaceTexture = null;
        }
        int i = SDFTextureView.renderMode;
        // Returning true tells TextureView that it releases the SurfaceTexture itself after this
        // callback.
        return true;
    }
    
    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
