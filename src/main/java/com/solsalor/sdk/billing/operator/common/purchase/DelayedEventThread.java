/*
 * Background thread that sleeps for the delay that PurchaseConfirmationState.delayFor picks for
 * the given event, then fires DISMISS_PURCHASE_CONFIRMATION with the original arguments.
 */
package com.solsalor.sdk.billing.operator.common.purchase;

import com.solsalor.client.sunshine.event.EventListener;

class DelayedEventThread extends Thread {

  final PurchaseConfirmationState state;

  final Object[] args;

  final EventListener listener;

  DelayedEventThread(final PurchaseConfirmationState state, final Object[] args, final EventListener listener) {
    this.state = state;
    this.args = args;
    this.listener = listener;
  }

  @Override
  public void run() {
    try {
      // Null or empty args fall back to NO_CONNECTION when choosing the delay.
      final PurchaseEvent event =
          args != null && args.length > 0 ? (PurchaseEvent) args[0] : PurchaseEvent.NO_CONNECTION;
      Thread.sleep(state.delayFor(event));
    } catch (final InterruptedException e) {
      e.printStackTrace();
      // swallow
    }

    // continue with flow
    listener.onEvent(PurchaseEvent.DISMISS_PURCHASE_CONFIRMATION, args);
  }
};
