/*
 * Tracks one ad's lifecycle for a native driver as a small state machine. LoadAd acts only from
 * Idle and ShowAd only from Loaded, and each just moves the state forward. The on* callbacks move
 * it to Loaded, Showing or back to Idle. Load results and closes are reported to native code with
 * the stored driver handle.
 */
package com.valvizo.SexyAppFramework;

import android.os.SystemClock;
import android.util.Log;

public class DoubleClickHandler {

	private static final String TAG = "DoubleClickHandler";
	
	private enum AdState { Idle, Loading, Loaded, ShowQueued, Showing }
	
	/**
	 * Opaque handle, passed back unchanged with each native notification.
	 */
	private long mDriver;
    AdState mState = AdState.Idle;
    /**
     * Stays zero until AdLoader.run sets it, so an elapsed time logged before then is the full
     * uptime.
     */
    private long mStartTime;
	    
	public DoubleClickHandler(long driver) {
		mStartTime = 0;
		mDriver = driver;
	}
	
    private long timeSinceLoadStart() {
        return SystemClock.uptimeMillis() - mStartTime;
    }
    
	// Make a "safe" string for the given error code
    private String getStringForError(int errorCode) {
        return "DoubleClick: Unknown error";
    }
    
    class AdLoader implements Runnable {
    	
    	private String mAdUnitId;
    	
    	public AdLoader(String adUnitIdString) {
    		mAdUnitId = adUnitIdString;
    	}
    	public void run() {
    		Log.i(TAG, "Loading ad.");
            // Marks the load start so the callbacks can log how long loading took.
            mStartTime = SystemClock.uptimeMillis();
    	}
    }
    
    public void LoadAd(String adUnitIdString) {
        // Only Idle starts a load, so a request while loading, loaded or showing is dropped.
        if (mState != AdState.Idle) {
            Log.d(TAG, "Ignoring LoadAd request due to being in state " + mState.name());
            return;
        }
        
        Log.i(TAG, "Queueing LoadAd.");
        mState = AdState.Loading;
    }
    
    public boolean ShowAd() {
        boolean wasImmediate = false;
        
        if (mState != AdState.Loaded) {
            Log.d(TAG, "Ignoring ShowAd request due to being in state " + mState.name());
            return wasImmediate;
        }
        
        Log.i(TAG, "Queueing ShowAd.");
        mState = AdState.ShowQueued;
        // True means the show was accepted; false is returned when no ad was Loaded.
        wasImmediate = true;
        
        return wasImmediate;
    }

    // Call-outs from JNI to native to broadcast changes
    private native void notifyAdLoaded(long driver, boolean success, String error);
    private native void notifyAdClosed(long driver);
    
    public void onAdClosed() {
        Log.d(TAG, "onAdClosed");
        // Going back to Idle lets the next LoadAd go ahead.
        mState = AdState.Idle;
        notifyAdClosed(mDriver);
    }

    public void onAdFailedToLoad(int errorCode) {
        Log.e(TAG, String.format("onAdFailedToLoad (%d elapsed)", timeSinceLoadStart()));
        // A failure also resets to Idle, so a retry is accepted.
        mState = AdState.Idle;
        notifyAdLoaded(mDriver, false, getStringForError(errorCode));
    }
    
    public void onAdLeftApplication() {
        Log.d(TAG, "onAdLeftApplication");
    }
    
    public void onAdLoaded() {
        Log.e(TAG, String.format("onAdLoaded (%d elapsed)", timeSinceLoadStart()));
        mState = AdState.Loaded;
        // The empty error string goes with success = true.
        notifyAdLoaded(mDriver, true, "");
    }
    
    public void onAdOpened() {
        Log.d(TAG, "onAdOpened");
        mState = AdState.Showing;
    }

}
