/*
 * Keeps a set of registered sdk ids and a set of active ones. The active set is filled lazily by
 * running a GetSdkAvailabilityCacheAction the first time it is needed. All public methods are
 * synchronized on the instance.
 */
package com.solsalor.sdk.billing.cache;

import android.util.Log;

import com.solsalor.client.core.IClientContext;
import com.solsalor.sdk.billing.flow.GetSdkAvailabilityCacheAction;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class SDKAvailabilityCache implements ISDKAvailabilityCache {

	/**
	 * Answer given by isSdkActive when the active set is still unknown.
	 */
	private static final boolean DEFAULT_SDK_AVAILABILITY = true;

	private final Set<String> availableSdks = new HashSet<String>();

	/**
	 * Stays null until updateActiveSdks sets it, and while it is null each query triggers another
	 * fetch attempt.
	 */
	private Set<String> activeSdks;
	
	final IClientContext clientContext;

	public SDKAvailabilityCache(IClientContext clientContext) {
		this.clientContext = clientContext;
	}

	@Override
	public synchronized void registerAvailableSdk(String sdkId) {
		availableSdks.add(sdkId);
	}

	@Override
	public synchronized void updateActiveSdks(Set<String> activeSdks) {
		this.activeSdks = activeSdks;
	}

	@Override
	public synchronized boolean isSdkActive(String sdkId) {
		// With no sdks registered, the update throws Error(0), so this method returns true. In
		// that same case, getActiveSdks returns an empty set.
		boolean result = DEFAULT_SDK_AVAILABILITY;
		try {
			updateAvailableSdksIfNecessary();
			// If the action left activeSdks null, the default of true is kept.
			if (activeSdks != null) {
				result = activeSdks.contains(sdkId);
			}
		} catch (Exception e) {
			Log.w(getClass().getSimpleName(), "Could not get sdk availability!", e);
		}
		return result;
	}

	private void updateAvailableSdksIfNecessary() throws com.solsalor.shared.Error {
		if (activeSdks == null) {
			if(availableSdks.isEmpty()) {
				Log.w(getClass().getSimpleName(), "Warning!! No Registered Sdks!");
				throw new com.solsalor.shared.Error(0);
			}
			GetSdkAvailabilityCacheAction action = new GetSdkAvailabilityCacheAction();
			// The live registered set is handed to the action, not a copy of it.
			action.availableSdks = this.availableSdks;

			clientContext.getActionExecutorService().execute(action);
		}
	}

	@Override
	public synchronized Set<String> getActiveSdks() {
		Set<String> result;
		try {
			updateAvailableSdksIfNecessary();
			// This can still be null if the action did not call updateActiveSdks.
			result = activeSdks;
		} catch (Exception e) {
			Log.w(getClass().getSimpleName(), "Could not get sdk availability!", e);
			result = Collections.emptySet();
		}
		return result;
	}

}
