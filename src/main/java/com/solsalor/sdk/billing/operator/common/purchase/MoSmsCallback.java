package com.solsalor.sdk.billing.operator.common.purchase;

import com.solsalor.client.sunshine.event.EventListener;
import com.solsalor.sdk.billing.operator.common.sms.SmsCallback;

/**
 * Passes SMS send results on to the MO identification state. Success starts background polling;
 * failure reports an error at once, without polling.
 */
class MoSmsCallback implements SmsCallback {
  
  final MoIdentificationState state;
  
  final EventListener listener;
  
  MoSmsCallback(final MoIdentificationState state, final EventListener listener) {
    this.state = state;
    this.listener = listener;
  }
  
  @Override
  public void onSuccess() {
    // proceed by polling for the operator user to be marked as identified in plugin data,
    // which means that the purchase can be continued
    state.startPolling(listener);
  }
  
  @Override
  public void onFailure() {
    // respond at once here in case mo sms sending failed
    state.reportError(listener);
  }
};
