/*
 * Calls the Activity superclass method first in each lifecycle callback and in onActivityResult,
 * then forwards the call to one delegate. The delegate is read from the shared holder once, in
 * onCreate, and kept in a field. When onCreate finds none it calls finish, and the null checks in
 * the later callbacks keep them from failing.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Hosts a store purchase flow. It takes the delegate the flow left in
 * PurchaseFlowReferenceHolder.ACTIVE_DELEGATE and hands it its lifecycle and activity results;
 * without one there is no flow to run, so it finishes.
 */
public class PurchaseResultHandlerActivity extends Activity {

    private PurchaseResultHandlerActivityDelegate delegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read only here; a later change to the holder does not reach this activity.
        delegate = PurchaseFlowReferenceHolder.ACTIVE_DELEGATE;
        if (delegate == null) {
            finish();
            return;
        }
        // The activity is set before the delegate's onCreate, so the delegate already has it when
        // its own setup runs.
        delegate.setActivity(this);
        delegate.onCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (delegate != null) {
            delegate.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (delegate != null) {
            delegate.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (delegate != null) {
            delegate.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (delegate != null) {
            delegate.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (delegate != null) {
            delegate.onDestroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (delegate != null) {
            // The request code, result code and intent are passed on unchanged.
            delegate.onActivityResult(requestCode, resultCode, data);
        }
    }
}
