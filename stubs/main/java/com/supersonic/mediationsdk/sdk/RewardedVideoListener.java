package com.supersonic.mediationsdk.sdk;

import com.supersonic.mediationsdk.logger.SupersonicError;

/*
 * Stand-in for the Supersonic ad SDK's rewarded video callbacks (an ad service, not rebuilt).
 */
public interface RewardedVideoListener {
    void onVideoAvailabilityChanged(boolean available);
    void onVideoStart();
    void onVideoEnd();
    void onRewardedVideoAdRewarded(int amount);
    void onRewardedVideoAdOpened();
    void onRewardedVideoAdClosed();
    void onRewardedVideoInitSuccess();
    void onRewardedVideoInitFail(SupersonicError error);
}
