package com.supersonicads.sdk.android.listeners;

import com.supersonicads.sdk.android.BrandConnectParameters;

/*
 * Stand-in for the Supersonic ads SDK's state callbacks (an ad service, not rebuilt).
 */
public interface OnBrandConnectStateChangedListener {
    void onAdFinished(String brandName, int id);
    void onInitFail(String error);
    void onInitSuccess(BrandConnectParameters parameters);
    void noMoreOffers();
}
