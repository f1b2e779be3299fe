package com.solsalor.sdk.billing.promotion.inappitem.flow;

import com.solsalor.client.core.IClientContext;

/**
 * Leaves the success screen up for about three seconds, then sends DISMISS so the flow finishes.
 */
class PurchaseSuccessTimer extends Thread {

	private static final long DELAY_MS = 3000;

	final PurchaseSuccessState state;

	final IClientContext clientContext;

	PurchaseSuccessTimer(PurchaseSuccessState state, IClientContext clientContext) {
		this.state = state;
		this.clientContext = clientContext;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(DELAY_MS);
		} catch (InterruptedException e) {
			// an interrupt only cuts the wait short
		}
		clientContext.getEventListener().onEvent(PurchaseSuccessEvent.DISMISS);
	}
}
