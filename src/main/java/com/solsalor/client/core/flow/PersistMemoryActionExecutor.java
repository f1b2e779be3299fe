package com.solsalor.client.core.flow;

import android.util.Log;

import com.solsalor.client.flow.ClientActionExecutor;
import com.solsalor.shared.IAction;
import com.solsalor.shared.IMemorisable;
import com.solsalor.shared.core.IMemory;
import com.solsalor.shared.core.PersistenceException;
import com.solsalor.shared.flow.client.PersistMemoryAction;
import com.solsalor.util.LogTag;

import java.util.List;

/**
 * Sets every value the server sent in memory, then persists it. The values stay set in memory when
 * persisting fails.
 */
public class PersistMemoryActionExecutor extends ClientActionExecutor<PersistMemoryAction> {

	private static final String TAG = LogTag.COMMON.getTag(PersistMemoryActionExecutor.class);

	@Override
	public List<IAction> execute(PersistMemoryAction action) throws com.solsalor.shared.Error {
		IMemory memory = clientContext.getMemory();
		for (IMemorisable memorisable : action.memorisables) {
			memory.set(memorisable);
		}
		try {
			memory.persist();
		} catch (PersistenceException e) {
			Log.e(TAG, "failed to persist memory", e);
		}
		return null;
	}
}
