/*
 * Sets up, presents and tears down an EGL14 context with a window surface built on a
 * SurfaceTexture. initGL must succeed before swapBuffers shows anything, and destoryGL undoes
 * initGL and resets the three handles. The display, context and surface are shared by the three
 * methods and checked before use, so calls in the wrong order turn into no-ops.
 */
package com.qihoo.modelviewer;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.util.Log;

/**
 * The OpenGL ES context of the 3D map's draw thread: made current on the TextureView's surface by
 * initGL, shown by swapBuffers, released by destoryGL. All three run on the draw thread.
 */
public class GLHelper {
    private static final String TAG = "GLHelper";

    /**
     * All three start as the EGL "no" values, which swapBuffers and destoryGL check to skip work
     * that initGL never did.
     */
    private EGLDisplay mDisplay = EGL14.EGL_NO_DISPLAY;
    private EGLContext mContext = EGL14.EGL_NO_CONTEXT;
    private EGLSurface mSurface = EGL14.EGL_NO_SURFACE;

    public boolean initGL(SurfaceTexture surfaceTexture) {
        mDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        // eglInitialize writes the EGL major and minor version into version[0] and version[1].
        if (mDisplay == null || mDisplay == EGL14.EGL_NO_DISPLAY || !EGL14.eglInitialize(mDisplay, version, 0, version, 1)) {
            Log.e(TAG, "initGL: no EGL display");
            return false;
        }
        // Asks for 8 bits per colour channel with alpha, a 16-bit depth buffer and OpenGL ES 2.0
        // support; the list must end with EGL_NONE.
        int[] attribs = {
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_DEPTH_SIZE, 16,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_NONE
        };
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        // Takes only the first matching config; zero matches means no usable config on this
        // device.
        if (!EGL14.eglChooseConfig(mDisplay, attribs, 0, configs, 0, 1, count, 0) || count[0] == 0) {
            Log.e(TAG, "initGL: no EGL config");
            return false;
        }
        // Requests an ES 2.0 context, matching the ES2 bit asked for in the config.
        int[] contextAttribs = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
        mContext = EGL14.eglCreateContext(mDisplay, configs[0], EGL14.EGL_NO_CONTEXT, contextAttribs, 0);
        mSurface = EGL14.eglCreateWindowSurface(mDisplay, configs[0], surfaceTexture, new int[]{EGL14.EGL_NONE}, 0);
        // Making the context current binds it to this thread, so later GL calls must run on the
        // thread that called initGL.
        if (mContext == null || mSurface == null || !EGL14.eglMakeCurrent(mDisplay, mSurface, mSurface, mContext)) {
            Log.e(TAG, "initGL: context not made current");
            return false;
        }
        // A false return may leave some handles set, which destoryGL still releases because it
        // checks each one.
        return true;
    }

    public void swapBuffers() {
        if (mSurface != null && mSurface != EGL14.EGL_NO_SURFACE) {
            // Presents the frame drawn since the last swap onto the TextureView.
            EGL14.eglSwapBuffers(mDisplay, mSurface);
        }
    }

    public void destoryGL() {
        if (mDisplay == null || mDisplay == EGL14.EGL_NO_DISPLAY) {
            return;
        }
        // Unbinds the context and surface from the thread first, so they can be destroyed.
        EGL14.eglMakeCurrent(mDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        if (mSurface != null && mSurface != EGL14.EGL_NO_SURFACE) {
            EGL14.eglDestroySurface(mDisplay, mSurface);
        }
        if (mContext != null && mContext != EGL14.EGL_NO_CONTEXT) {
            EGL14.eglDestroyContext(mDisplay, mContext);
        }
        EGL14.eglTerminate(mDisplay);
        // Resetting the handles makes a second destoryGL return at once and makes swapBuffers do
        // nothing.
        mDisplay = EGL14.EGL_NO_DISPLAY;
        mContext = EGL14.EGL_NO_CONTEXT;
        mSurface = EGL14.EGL_NO_SURFACE;
    }
}
