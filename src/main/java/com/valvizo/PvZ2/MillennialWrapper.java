/*
 * Initializes the Millennial Media SDK with the game activity's shared instance and always returns
 * true.
 */
package com.valvizo.PvZ2;

import com.millennialmedia.android.MMSDK;

public class MillennialWrapper {
    public boolean Millenial_SDKInitialize() {
        MMSDK.initialize(PvZ2GameActivity.instance());
        return true;
    }
}
