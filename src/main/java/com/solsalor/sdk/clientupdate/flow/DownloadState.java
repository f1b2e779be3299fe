/*
 * Starts the APK download for the update: validates the configured URL, shows the download-started
 * screen, registers a completion receiver, enqueues the file with DownloadManager and schedules
 * the EXIT event. downloadId and downloadManager are shared with DownloadCompleteReceiver and
 * cancelDownload, which depend on exec having run first. The download itself continues in
 * DownloadManager after the flow leaves this state.
 */
package com.solsalor.sdk.clientupdate.flow;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.solsalor.client.core.DefaultClientContext;
import com.solsalor.client.core.IClientContext;
import com.solsalor.client.sunshine.Session;
import com.solsalor.client.sunshine.event.EventListener;
import com.solsalor.client.sunshine.module.ClientModuleConfig;
import com.solsalor.client.sunshine.state.State;
import com.solsalor.client.sunshine.ui.FlexionScreen;
import com.solsalor.sdk.clientupdate.ui.InterstitialScreen;
import com.solsalor.shared.sunshine.interstitial.InterstitialEvent;
import com.solsalor.util.StringUtil;

import java.io.File;

public class DownloadState implements State {

	/**
	 * Set by exec from enqueue; read by the receiver and by cancelDownload.
	 */
	long 			downloadId;
	DownloadManager downloadManager;

	private static final String logTag = "FlexionState - LinkOutState";
	
	private DownloadManager getDownloadManager ( final Activity activity ) {
		return (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
	}
	
	/**
	 * Same public Downloads folder that setDestinationInExternalPublicDir targets, ending in a
	 * slash so callers append only the file name.
	 */
	final String getDownloadDirectory () {
		return Environment.getExternalStorageDirectory() +
                "/" + Environment.DIRECTORY_DOWNLOADS + "/";
	}

	/**
	 * Wait after enqueueing before ExitDelayThread sends EXIT, which the flow maps to FinishState.
	 */
	protected final static long delayMillis = 3000;

	private void startExitTimer(final EventListener listener) {
		new ExitDelayThread(this, listener).start();
	}

	private boolean fileExists ( final String fileName ) {

		final File file = new File ( fileName );
		return file.exists();
	}

	private boolean deleteFile ( final String fileName) {

		final File file = new File ( fileName );
		return file.delete();
	}

	public String getFileName(final String file) {

		// Keeps the part after the last slash: a URL ending in /app.apk gives app.apk; null, a
		// string with no slash, or one ending in a slash gives an empty name, which exec treats as
		// invalid config.
		return file != null && file.contains("/") ? file.substring(file.lastIndexOf("/") + 1) : "";
	}

	public void handleStop(final Activity activity, final Session session, final EventListener listener) {

		Log.d ( DownloadState.logTag, "onStop called" );
	}

	public void cancelDownload(final Activity activity, final Session session, final EventListener listener) {

		// Removes whatever download the stored id names, so it only targets this update once exec
		// has enqueued it.
		getDownloadManager ( activity ).remove ( this.downloadId );
	}

	@Override
	public void exec(	final Activity activity,
						final Session session,
						final ClientModuleConfig config,
						final EventListener listener,
						final Object... args) {

		Log.d ( DownloadState.logTag, "exec called" );

		final String updateUrl = (String)config.getProperty( "updateUrl" );

		final String fileName = getFileName(updateUrl);

		// A blank URL or file name sends EXIT at once, which the transitions map to FinishState.
		if(StringUtil.isBlank(fileName) || StringUtil.isBlank(updateUrl)) {

			Log.d ( DownloadState.logTag, "Update config is invalid!" );
			listener.onEvent(InterstitialEvent.EXIT);
			return;
		}

		final IClientContext clientContext = DefaultClientContext.getInstance();

		final FlexionScreen startedDownloadScreen = clientContext
			.getClientModuleService()
			.createScreen(InterstitialScreen.DOWNLOAD_STARTED);

		clientContext.getScreenService().showScreen(startedDownloadScreen, listener, config, activity);

		final DownloadCompleteReceiver downloadCompleteReceiver =
				new DownloadCompleteReceiver(this, fileName, activity);

		// Registered before enqueue so the completion broadcast for this download cannot arrive
		// unobserved; the application context keeps it registered after the activity finishes.
		clientContext.getAppContext().registerReceiver(
			downloadCompleteReceiver,
			new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

		this.downloadManager = getDownloadManager ( activity );

		final DownloadManager.Request request =
			new DownloadManager.Request( Uri.parse ( updateUrl ) )
				.setMimeType("application/vnd.android.package-archive")
				.setDescription ( "Apk Update" )
				.setDestinationInExternalPublicDir ( Environment.DIRECTORY_DOWNLOADS, fileName );

		// Removes a leftover file of the same name so the fixed path the receiver opens refers to
		// this download.
		if ( fileExists ( getDownloadDirectory() + fileName ) )
			deleteFile ( getDownloadDirectory() + fileName );

		Log.d ( DownloadState.logTag, "Download enqueued!" );
		this.downloadId = this.downloadManager.enqueue ( request );

		// The flow leaves this state after delayMillis even while the download is still running.
		startExitTimer(listener);
	}
}
