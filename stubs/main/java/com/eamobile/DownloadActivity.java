package com.eamobile;

import android.app.Activity;
import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

/*
 * Stand-in for the content download manager (outside code that no registry serves). It downloads
 * nothing: the content counts as present, so once started it reports the installed version ready.
 */
public class DownloadActivity {

    public static final String CONTENT_VERSION = "1.0";

    private final Activity activity;
    private IDownloadActivity listener;
    private boolean reported;

    public DownloadActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Called on the GL thread once the surface exists; the result goes to the UI thread.
     */
    public void init(Activity activity, IDownloadActivity listener, Context context, GL10 gl) {
        synchronized (this) {
            this.listener = listener;
        }
        onResume();
    }

    public void onResume() {
        final IDownloadActivity target;
        synchronized (this) {
            if (listener == null || reported) {
                return;
            }
            reported = true;
            target = listener;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                target.onResult(CONTENT_VERSION, Activity.RESULT_OK);
            }
        });
    }

    public void destroyDownloadActvity() {
        synchronized (this) {
            listener = null;
        }
    }
}
