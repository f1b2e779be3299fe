package com.solsalor.sdk.billing.promotion.inappitem.flow;

import com.solsalor.client.core.IClientContext;

/**
 * Lets the progress show for about a second, then sends SUCCESS so the flow moves on to the
 * success screen.
 */
class ProgressTimer extends Thread {

	private static final long DELAY_MS = 1000;

	final ProgressState state;

	final IClientContext clientContext;

	ProgressTimer(ProgressState state, IClientContext clientContext) {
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
		clientContext.getEventListener().onEvent(PurchaseSuccessEvent.SUCCESS);
	}
}
