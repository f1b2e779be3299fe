package com.cp.app;

import android.content.Context;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class DownloadRenderer implements GLSurfaceView.Renderer {
    ContentDownload mMainActivity;
    GL10 glContext;

    /**
     * Context must be a ContentDownload; the cast throws otherwise.
     */
    public DownloadRenderer(Context context) {
        this.mMainActivity = ((ContentDownload) context);
    }

    public void onDrawFrame(GL10 gl) {
    }

    public void onSurfaceChanged(GL10 gl, int w, int h) {
    }

    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Runs on the GL thread; repeats if the EGL context is recreated.
        mMainActivity.startDownloadActivity(gl);
        glContext = gl;
    }
}
