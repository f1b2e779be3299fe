package com.solsalor.client.core.flow;

import android.util.Log;

import com.solsalor.client.flow.ClientActionExecutor;
import com.solsalor.shared.IAction;
import com.solsalor.shared.flow.client.PersistFileAction;
import com.solsalor.util.LogTag;

import java.io.IOException;
import java.util.List;

/**
 * Saves the file the server sent into the app's private files. A file that cannot be written is
 * logged and left out; readers then fall back to the bundled asset.
 */
public class PersistFileActionExecutor extends ClientActionExecutor<PersistFileAction> {

	private static final String TAG = LogTag.COMMON.getTag(PersistFileActionExecutor.class);

	@Override
	public List<IAction> execute(PersistFileAction action) throws com.solsalor.shared.Error {
		try {
			clientContext.getFileService().saveToFile(action.data, action.fileName);
		} catch (IOException e) {
			Log.e(TAG, "failed to save file '" + action.fileName + "'", e);
		}
		return null;
	}
}
