/*
 * Relays SupersonicAds BrandConnect state callbacks into native code. Every callback is declared
 * native, so its implementation must be registered before the SDK invokes it.
 */
package com.valvizo.PvZ2;

import com.supersonicads.sdk.android.BrandConnectParameters;
import com.supersonicads.sdk.android.listeners.OnBrandConnectStateChangedListener;

public class SSAStateChangeListener implements OnBrandConnectStateChangedListener {
    @Override
    public native void onAdFinished(String brandName, int id);

    @Override
    public native void onInitFail(String err);

    @Override
    public native void onInitSuccess(BrandConnectParameters sdkParams);

    @Override
    public native void noMoreOffers();
}
