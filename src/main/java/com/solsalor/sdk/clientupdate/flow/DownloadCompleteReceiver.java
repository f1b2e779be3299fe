/*
 * Reacts to DownloadManager completion broadcasts by checking the download that DownloadState
 * enqueued and, once it succeeded, opening the saved file with an ACTION_VIEW intent of APK MIME
 * type. It reads downloadId and downloadManager from the shared DownloadState, so it relies on
 * DownloadState.exec having set them.
 */
package com.solsalor.sdk.clientupdate.flow;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;

class DownloadCompleteReceiver extends BroadcastReceiver {
	
	final DownloadState downloadState;
	final String fileName;
	final Activity activity;
	
	DownloadCompleteReceiver ( final DownloadState downloadState, final String fileName, final Activity activity ) {

		super();
		this.downloadState = downloadState;
		this.fileName = fileName;
		this.activity = activity;
	}
	
	@Override
	public void onReceive(final Context context, final Intent intent) {
		final String action = intent.getAction();
		if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
				intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
				
				DownloadManager.Query query = new DownloadManager.Query();
				query.setFilterById(downloadState.downloadId);
				Cursor c = downloadState.downloadManager.query(query);
				// An empty cursor, as after the download was removed, skips the install; the
				// cursor is closed either way.
				if (c.moveToFirst()) {
					int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
					if (DownloadManager.STATUS_SUCCESSFUL == c.getInt(columnIndex)) {
						Log.e("FlexionDWL", "here");
						Log.e("FlexionDWL", "download dir ext: " + Environment.getExternalStorageDirectory());
						Intent installIntent = new Intent(Intent.ACTION_VIEW);
						// The path is rebuilt from the download directory and the file name cut
						// from the URL, matching the destination DownloadState put on the request.
						Uri data = Uri.fromFile(new File(downloadState.getDownloadDirectory(),fileName));
						installIntent.setDataAndType(data, "application/vnd.android.package-archive");
						// NEW_TASK lets the installer start outside the current activity's task.
						installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						activity.startActivity(installIntent);
					}
				}
				c.close();
		}
	}
}
