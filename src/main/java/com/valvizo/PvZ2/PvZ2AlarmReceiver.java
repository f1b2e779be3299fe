/*
 * A broadcast receiver whose onReceive is empty, so any broadcast delivered to it is accepted and
 * ignored.
 */
package com.valvizo.PvZ2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PvZ2AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
