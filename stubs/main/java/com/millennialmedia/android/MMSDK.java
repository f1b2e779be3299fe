package com.millennialmedia.android;

import android.content.Context;

/*
 * Stand-in for the Millennial Media ad SDK (an ad service, not rebuilt): initialising it does
 * nothing.
 */
public class MMSDK {

    public static void initialize(Context context) {
    }
}
