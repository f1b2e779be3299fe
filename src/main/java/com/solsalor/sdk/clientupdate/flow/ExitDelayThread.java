/*
 * Background thread that waits DownloadState.delayMillis (3000 ms) and then sends EXIT to the
 * listener, so the download-started screen stays visible briefly before the flow moves on.
 */
package com.solsalor.sdk.clientupdate.flow;

import com.solsalor.client.sunshine.event.EventListener;
import com.solsalor.shared.sunshine.interstitial.InterstitialEvent;

class ExitDelayThread extends Thread {

	final DownloadState 	downloadState;
	final EventListener 		listener;

	ExitDelayThread(final DownloadState downloadState, final EventListener listener) {

		super();
		this.downloadState = downloadState;
		this.listener = listener;
	}

	@Override
	public void run() {

		try {

			sleep( DownloadState.delayMillis );

		} catch ( final InterruptedException ignore ) { }

		// An interrupt only cuts the wait short; EXIT is still sent.
		this.listener.onEvent( InterstitialEvent.EXIT );
	}
}
