/*
 * Relays Supersonic mediation rewarded-video events to native code. These events are the
 * availability changes, video start and end, reward amount, open and close, and the initialization
 * result. Each one arrives as a native method call whose implementation must be registered before
 * the SDK invokes it.
 */
package com.valvizo.PvZ2;

import com.supersonic.mediationsdk.logger.SupersonicError;
import com.supersonic.mediationsdk.sdk.RewardedVideoListener;

public class SuperSonicInterstitialListener implements RewardedVideoListener {
    @Override
    public native void onVideoAvailabilityChanged(boolean canShow);
    @Override
    public native void onVideoStart();
    @Override
    public native void onVideoEnd();
    @Override
    public native void onRewardedVideoAdRewarded(int amount);
    @Override
    public native void onRewardedVideoAdOpened();
    @Override
    public native void onRewardedVideoAdClosed();
    @Override
    public native void onRewardedVideoInitSuccess();
    @Override
    public native void onRewardedVideoInitFail(SupersonicError err);
}
